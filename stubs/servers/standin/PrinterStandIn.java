/*
 * Stand-in for the Wi-Fi instant photo printer (a device, model SP-1 or SP-2) that the SDK in
 * com.Weldevik.sdk drives over TCP. It answers the SDK's request frames as WeldevikProtocol
 * defines them and keeps a printer's state: model and image size, password and whether it is
 * enabled, film count (each print takes one), lock, a print in progress (1.5 s), cover
 * and battery bits, auto power-off times, firmware received and programmed. Each image it receives
 * is written as a JPEG file to the output folder; each frame is logged in one line.
 *   java -cp <test classes> standin.PrinterStandIn <port> <SP-1|SP-2> <output folder>
 */
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

public class PrinterStandIn {
    public final String model;
    public final int width, height;
    public final File folder;
    public int password = 1111;
    public boolean passwordEnabled = true;
    public int films = 10, prints, battery = 3, autoOffExtended, programNo;
    /** Frames answered, and firmware blocks among them. */
    public int frames, blocks;
    public boolean locked, coverOpen, poweredOff;
    public final int[] autoOff = new int[4], autoOffKept = new int[4];
    public long firmwareAddress;
    public byte[] firmware, programmed;
    public final List<File> images = new ArrayList<>();
    private long printingUntil;
    private ByteArrayOutputStream image;
    private byte[] ready;
    private int imageSize, lastImageSize;
    private ServerSocket server;

    public PrinterStandIn(String model, File folder) {
        this.model = model;
        this.folder = folder;
        width = model.equals("SP-1") ? 480 : 600;
        height = model.equals("SP-1") ? 640 : 800;
    }

    public static void main(String[] args) throws IOException {
        PrinterStandIn printer = new PrinterStandIn(args[1], new File(args[2]));
        System.out.println("printer stand-in " + args[1] + " on 127.0.0.1:" + printer.start(Integer.parseInt(args[0])));
    }

    /** Listens on 127.0.0.1 (port 0 takes a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                }
            } catch (IOException e) {
                // closed by stop()
            }
        }).start();
        return server.getLocalPort();
    }

    public void stop() throws IOException {
        server.close();
    }

    public synchronized boolean printing() {
        return System.currentTimeMillis() < printingUntil;
    }

    /** A powered-off printer takes no connection; otherwise frames are answered until the SDK closes. */
    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            for (int mark; !poweredOff && (mark = in.read()) >= 0; ) {
                byte[] frame = {(byte) mark, 0, 0, 0};
                in.readFully(frame, 1, 3);
                frame = Arrays.copyOf(frame, u(frame, 2, 2));
                in.readFully(frame, 4, frame.length - 4);
                out.write(answer(frame));
                out.flush();
            }
        } catch (IOException | RuntimeException e) {
            // the connection ends
        }
    }

    synchronized byte[] answer(byte[] f) throws IOException {
        int sid = f[1] & 0xff, pin = u(f, 8, 2), n = f.length, sum = 0, res = 0;
        frames++;
        for (int i = 0; i < n - 4; i++) {
            sum += f[i] & 0xff;
        }
        byte[] p = Arrays.copyOfRange(f, 12, n - 4), out = new byte[0];
        if (f[0] != '$' || ((sum + u(f, n - 4, 2)) & 0xFFFF) != 0xFFFF || f[n - 2] != 13 || f[n - 1] != 10) {
            res = 0xF0;
        } else if (passwordEnabled && pin != password && sid != 0xD0 && sid != 0xD1) {
            res = 0xF7;
        } else {
            switch (sid) {
                case 0xD0: out = bytes(1, passwordEnabled ? 1 : 0); break;
                case 0xD1: out = bytes(1, !passwordEnabled || u(p, 0, 2) == password ? 1 : 0); break;
                case 0xD2:
                    if (passwordEnabled && u(p, 0, 2) != password) {
                        res = 0xF7;
                    } else {
                        password = u(p, 2, 2);
                        passwordEnabled = true;
                    }
                    break;
                case 0xC0: out = model.getBytes("US-ASCII"); break;
                case 0xC1: out = bytes(2, 0x100 + programNo, 2, 0x100, 2, 0x100); break;
                case 0xC2: out = bytes(2, width, 2, height, 4, prints, 1, 10, 1, 10); break;
                case 0xC3: out = bytes(1, 3, 1, 2, 1, 2, 1, 0, 4, 0x80000, 4, lastImageSize); break;
                case 0xC4: out = new byte[u(p, 0, 2) * 3]; Arrays.fill(out, (byte) 10); break;
                case 0xC5: res = printing() ? 0xA3 : 0; break;
                case 0xC6: out = bytes(1, 1, 1, 1, 1, 2, 1, 1); break;
                case 0xC7: out = bytes(2, programNo, 1, firmware != programmed ? 1 : 0, 1, 0, 2, programNo); break;
                case 0xB3: locked = p[0] == 1; break;
                case 0xB6: poweredOff = true; break;
                case 0xB8:
                    autoOffExtended += p[0] == 1 ? 1 : 0;
                    out = new byte[8];
                    for (int i = 0; i < 4; i++) {
                        autoOff[i] = p[0] >= 2 ? p[1 + i] : autoOff[i];
                        autoOffKept[i] = p[0] == 3 ? p[1 + i] : autoOffKept[i];
                        out[i] = (byte) autoOff[i];
                        out[4 + i] = (byte) autoOffKept[i];
                    }
                    break;
                case 0x50: image = null; break;
                case 0x51: image = new ByteArrayOutputStream(); imageSize = u(p, 2, 4); break;
                case 0x52: image.write(p, 4, p.length - 4); out = Arrays.copyOf(p, 4); break;
                case 0x53: res = saveImage(); break;
                case 0x54:
                    if (printing()) {
                        res = 0xA3;
                    } else if (films == 0) {
                        res = 0xF4;
                    } else if (ready == null) {
                        res = 0xA1;
                    } else {
                        films--;
                        prints++;
                        ready = null;
                        printingUntil = System.currentTimeMillis() + 1500;
                    }
                    break;
                case 0xBF: break;
                case 0xA0: firmwareAddress = u(p, 0, 4); firmware = new byte[u(p, 4, 4)]; break;
                case 0xA1: blocks++; System.arraycopy(p, 4, firmware, u(p, 0, 4) * 1024, p.length - 4); out = Arrays.copyOf(p, 4); break;
                case 0xA2: break;
                case 0xB5: break;
                case 0xA6: break;
                case 0xA7: programmed = firmware; programNo++; out = bytes(2, 0, 2, programNo); break;
                default: res = 0xF1;
            }
        }
        System.out.printf("printer %s: SID %02X, %d bytes, PIN %d -> %02X, %d bytes%n", model, sid, n, pin, res, out.length);
        return reply(f, res, out);
    }

    /** Keeps a whole JPEG of the model's size for the next print; anything else is not image data. */
    private int saveImage() throws IOException {
        byte[] jpeg = image.toByteArray();
        BufferedImage decoded = ImageIO.read(new ByteArrayInputStream(jpeg));
        if (jpeg.length != imageSize || decoded == null || decoded.getWidth() != width || decoded.getHeight() != height) {
            return 0xA1;
        }
        File file = new File(folder, "print-" + (images.size() + 1) + ".jpg");
        Files.write(file.toPath(), jpeg);
        images.add(file);
        ready = jpeg;
        lastImageSize = jpeg.length;
        return 0;
    }

    private byte[] reply(byte[] f, int res, byte[] out) {
        byte[] r = new byte[20 + out.length];
        r[0] = '*';
        r[1] = f[1];
        put(r, 2, 2, r.length);
        System.arraycopy(f, 4, r, 4, 4);
        r[12] = (byte) res;
        r[14] = (byte) (printing() ? 4 : 0);
        r[15] = (byte) ((coverOpen ? 0x80 : 0) | (battery << 4) | (films & 0x0F));
        System.arraycopy(out, 0, r, 16, out.length);
        int sum = 0;
        for (int i = 0; i < r.length - 4; i++) {
            sum += r[i] & 0xff;
        }
        put(r, r.length - 4, 2, ~sum);
        r[r.length - 2] = 13;
        r[r.length - 1] = 10;
        return r;
    }

    private static int u(byte[] b, int off, int n) {
        int v = 0;
        for (int i = 0; i < n; i++) {
            v = (v << 8) | (b[off + i] & 0xff);
        }
        return v;
    }

    private static void put(byte[] b, int off, int n, long v) {
        for (int i = 0; i < n; i++) {
            b[off + i] = (byte) (v >> (8 * (n - 1 - i)));
        }
    }

    /** Big-endian bytes from (size, value) pairs. */
    private static byte[] bytes(int... sizeValue) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int i = 0; i < sizeValue.length; i += 2) {
            byte[] v = new byte[sizeValue[i]];
            put(v, 0, v.length, sizeValue[i + 1]);
            b.write(v, 0, v.length);
        }
        return b.toByteArray();
    }
}
