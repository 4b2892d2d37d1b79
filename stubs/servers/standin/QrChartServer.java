/*
 * Stand-in for the chart server that NCMBUtil.downloadQRImage asks for a business card's QR code
 * (GET <base>?chs=<width>x<height>&cht=qr&chl=<text>): answers with a PNG of that text's QR code, made with
 * zxing, at the asked size. Any other chart type, or a missing size or text, gives 400.
 * Its URL base is http://127.0.0.1:<port>/chart, set in the system property "qrchart.url".
 * A plain socket server, not com.sun.net.httpserver: the app's URL holds unencoded Japanese text, which a Java
 * client sends as raw UTF-8 bytes, and that server refuses such a request line.
 *   java -cp <test classes>:<dependencies> standin.QrChartServer [port, default 18089]
 */
package standin;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class QrChartServer {
    private ServerSocket server;
    private Thread thread;

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = new QrChartServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("QR chart stand-in on http://127.0.0.1:" + port + "/chart");
        Thread.currentThread().join(); // serves until the process is ended
    }

    /** Listens on 127.0.0.1 (port 0 takes a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        thread = new Thread(() -> {
            while (!server.isClosed()) {
                // Requests are answered one at a time on this thread, so a second client waits
                // until the first connection closes, unlike the public chart service, which serves
                // many clients at once.
                try (Socket socket = server.accept()) {
                    answer(socket.getInputStream(), socket.getOutputStream());
                } catch (IOException e) {
                    // closed, or the client went away
                }
            }
        }, "qr-chart");
        thread.setDaemon(true);
        thread.start();
        return server.getLocalPort();
    }

    /** Points NCMBUtil's chart URL at this server. */
    public void setSystemProperties() {
        System.setProperty("qrchart.url", "http://127.0.0.1:" + server.getLocalPort() + "/chart");
    }

    /** Returns once the accept thread has ended: until then the port still takes connections. */
    public void stop() throws IOException, InterruptedException {
        server.close();
        thread.join();
    }

    private static void answer(InputStream in, OutputStream out) throws IOException {
        String requestLine = line(in);
        while (!line(in).isEmpty()) {
            // headers are not needed
        }
        String[] parts = requestLine.split(" ");
        String target = parts.length == 3 && parts[0].equals("GET") ? parts[1] : "";
        int mark = target.indexOf('?');
        Map<String, String> query = new HashMap<>();
        for (String pair : mark < 0 ? new String[0] : target.substring(mark + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String[] size = query.getOrDefault("chs", "").split("x");
        String text = query.get("chl");
        byte[] png = null;
        if (mark > 0 && target.substring(0, mark).equals("/chart") && "qr".equals(query.get("cht"))
                && size.length == 2 && text != null && !text.isEmpty()) {
            try {
                png = png(text, Integer.parseInt(size[0]), Integer.parseInt(size[1]));
            } catch (WriterException | IllegalArgumentException e) {
                png = null;
            }
        }
        String head = png == null ? "HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\n"
                : "HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + png.length + "\r\n";
        out.write((head + "Connection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        if (png != null) {
            out.write(png);
        }
        out.flush();
    }

    /** One line of the request, its bytes read as UTF-8. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static byte[] png(String text, int width, int height) throws WriterException, IOException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
