package com.Weldevik.sdk;

import static com.Weldevik.sdk.WeldevikStatus.ErrCode.E_COVER_OPEN;
import static com.Weldevik.sdk.WeldevikStatus.ErrCode.E_FILM_EMPTY;
import static com.Weldevik.sdk.WeldevikStatus.ErrCode.E_RCV_FRAME;
import static com.Weldevik.sdk.WeldevikStatus.ErrCode.E_RCV_TIMEOUT;
import static com.Weldevik.sdk.WeldevikStatus.ErrCode.E_UNMATCH_PASS;
import static com.Weldevik.sdk.WeldevikStatus.ErrCode.RET_OK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.PrinterStandIn;

/**
 * Runs under Robolectric so Bitmap and Color work off a device, and the native graphics mode backs
 * the bitmaps the tests send with real pixel data.
 */
@RunWith(RobolectricTestRunner.class)
// The printer code needs no app class of its own.
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeldevikClassTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Stays null until init runs, which is why stop checks it.
     */
    private PrinterStandIn printer;
    private int port;
    /**
     * JUnit builds a new instance for each test method, so every test starts with an unconnected
     * client.
     */
    private final WeldevikClass ic = new WeldevikClass();

    /** Collects the one status a callback reports. */
    static class Result implements WeldevikCallBack {
        /**
         * Counts down once, so each Result serves one operation and the tests create a new one per
         * call.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * volatile because the SDK calls back on its own thread, while the test thread reads the
         * field after the latch opens.
         */
        volatile WeldevikStatus status;

        public void FinishCallBack(WeldevikStatus s) {
            // Stored before countDown, so a thread that passes await sees the status.
            status = s;
            done.countDown();
        }

        /**
         * Fails the test if no callback arrives within 20 seconds, and otherwise returns only the
         * error code of the reported status.
         */
        WeldevikStatus.ErrCode await() throws InterruptedException {
            assertTrue(done.await(20, TimeUnit.SECONDS));
            return status.ErrCode_2;
        }
    }

    /**
     * start(0) lets the system choose the port and returns it. The method returns the connect
     * result so a test can assert a refusal.
     */
    private WeldevikStatus.ErrCode init(String model, int pin) throws IOException {
        printer = new PrinterStandIn(model, tmp.getRoot());
        port = printer.start(0);
        return ic.InitialWeldevik("127.0.0.1", port, pin, null).ErrCode_2;
    }

    @After
    public void stop() throws IOException {
        if (printer != null) {
            printer.stop();
        }
    }

    @Test
    public void readsInfoAndStatus() throws Exception {
        assertEquals(RET_OK, init("SP-2", 1111));
        WeldevikInfo info = new WeldevikInfo();
        assertEquals(RET_OK, ic.GetWeldevikInfo(info).ErrCode_2);
        assertEquals("SP-2", info.TargetName);
        assertEquals(600, info.ImageWidth);
        assertEquals(800, info.ImageHeight);
        assertEquals(10, info.FilmNum);
        assertEquals(WeldevikInfo.BATT_FULL, info.Battery);
        assertEquals(0x100, info.FwVer);
        Map<Integer, Integer> functions = new HashMap<>();
        // GetFunctionVersion fills the map from function number to version, and function 2 must be
        // at version 1.
        assertEquals(RET_OK, ic.GetFunctionVersion(functions).ErrCode_2);
        assertEquals(Integer.valueOf(1), functions.get(2));
        assertEquals(RET_OK, ic.GetWeldevikStatus().ErrCode_2);
        // Setting the flag between two status calls shows that the status is read from the printer
        // on each call.
        printer.coverOpen = true;
        assertEquals(E_COVER_OPEN, ic.GetWeldevikStatus().ErrCode_2);
    }

    @Test
    public void changesPasswordThenPowersOff() throws Exception {
        init("SP-2", 1111);
        // A wrong old password is refused and leaves 1111 in place, as the next call with 1111
        // succeeds.
        assertEquals(E_UNMATCH_PASS, ic.WeldevikChangePassword(9999, 2222).ErrCode_2);
        assertEquals(RET_OK, ic.WeldevikChangePassword(1111, 2222).ErrCode_2);
        assertEquals(2222, printer.password);
        // later frames carry the new password
        assertEquals(RET_OK, ic.WeldevikPowerOff().ErrCode_2);
        assertTrue(printer.poweredOff);
    }

    @Test
    public void setsExtendsAndReadsAutoPowerOff() throws Exception {
        init("SP-2", 1111);
        WeldevikInfo info = new WeldevikInfo();
        info.AutoPowerOffTime1 = 1;
        info.AutoPowerOffTime2 = 2;
        info.AutoPowerOffTime3 = 3;
        info.AutoPowerOffTime4 = 4;
        assertEquals(RET_OK, ic.SetAutoPowerOffTime(info, 1).ErrCode_2);
        assertEquals(RET_OK, ic.ExtendAutoPowerOffTime().ErrCode_2);
        WeldevikInfo read = new WeldevikInfo();
        assertEquals(RET_OK, ic.GetAutoPowerOffTime(read).ErrCode_2);
        assertArrayEquals(new int[]{1, 2, 3, 4}, new int[]{read.AutoPowerOffTime1, read.AutoPowerOffTime2, read.AutoPowerOffTime3, read.AutoPowerOffTime4});
        assertArrayEquals(new int[]{1, 2, 3, 4}, printer.autoOffKept);
        assertEquals(1, printer.autoOffExtended);
    }

    @Test
    public void printsAfterTheDelayAndTimesOutWhenNothingAnswers() throws Exception {
        init("SP-2", 1111);
        // Same size as the SP-2 image size asserted in readsInfoAndStatus.
        Bitmap picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        Result sent = new Result(), printed = new Result();
        // SndImage returns at once, the transfer finishes on another thread and reports to sent,
        // and the progress must then read 100.
        assertEquals(RET_OK, ic.SndImage(picture, sent, "tag").ErrCode_2);
        assertEquals(RET_OK, sent.await());
        assertEquals(100, ic.GetSndImageProgress());
        // StartPrint spends the 800 ms delay before it returns, so the elapsed time is at least
        // 800 ms. The finished print takes one film, 10 down to 9.
        ic.SetPrintDelay(800);
        long start = System.currentTimeMillis();
        assertEquals(RET_OK, ic.StartPrint(printed).ErrCode_2);
        assertTrue(System.currentTimeMillis() - start >= 800);
        assertEquals(RET_OK, printed.await());
        assertEquals(100, ic.GetPrintProgress());
        assertEquals(9, printer.films);

        // This socket never accepts or reads: the system queues the connection (backlog 1), so
        // InitialWeldevik connects but never gets a reply.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            WeldevikClass other = new WeldevikClass();
            // A second client keeps these short timeouts away from ic, and with them the wait must
            // end in E_RCV_TIMEOUT well under two seconds.
            other.SetTimeout(500, 300, 0);
            start = System.currentTimeMillis();
            assertEquals(E_RCV_TIMEOUT, other.InitialWeldevik("127.0.0.1", silent.getLocalPort(), 1111, null).ErrCode_2);
            assertTrue(System.currentTimeMillis() - start < 2000);
        }
    }

    @Test
    public void sendsAndUpdatesFirmwareFromIntelHexAndSRecord() throws Exception {
        init("SP-2", 1111);
        // 64 blocks: the progress read while the printer answers no more is not ahead of the blocks it has
        Result large = new Result();
        // 0x10000 zero bytes give 4096 records of 16 bytes, and this call is only checked later
        // through its callback.
        ic.SndFirmware(write(intelHex(new byte[0x10000], 0)), large);
        // The monitor is held while the block count and the progress are read, and wait(1)
        // releases it for a millisecond at a time until ten blocks are counted.
        synchronized (printer) {
            while (printer.blocks < 10) {
                printer.wait(1);
            }
            // With 10 blocks the bound is 50 + 10 * 50 / 64 = 50 + 7 = 57 in integer arithmetic,
            // so progress may trail the blocks but not lead them.
            assertTrue(ic.GetSndFirmwareProgress() <= 50 + printer.blocks * 50 / 64);
        }
        assertEquals(RET_OK, large.await());
        // Seeded so every run sends the same 1500 bytes, and 1500 = 93 * 16 + 12, so the last
        // record holds 12 bytes.
        byte[] data = new byte[1500];
        new Random(7).nextBytes(data);
        for (String text : new String[]{intelHex(data, 0x8000), sRecord(data, 0x8000)}) {
            printer.programmed = null;
            Result sent = new Result(), updated = new Result();
            assertEquals(RET_OK, ic.SndFirmware(write(text), sent).ErrCode_2);
            assertEquals(RET_OK, sent.await());
            assertEquals(100, ic.GetSndFirmwareProgress());
            assertEquals(RET_OK, ic.StartFirmwareUpdate(updated).ErrCode_2);
            assertEquals(RET_OK, updated.await());
            assertEquals(100, ic.GetFirmwareUpdateProgress());
            assertEquals(RET_OK, ic.GetFirmwareUpdateResult().ErrCode_2);
            assertEquals(0x8000, printer.firmwareAddress);
            // 2048 bytes are programmed for 1500 bytes of data, and only the first 1500 are
            // compared.
            assertEquals(2048, printer.programmed.length);
            assertArrayEquals(data, Arrays.copyOf(printer.programmed, data.length));
        }
    }

    @Test
    public void repliesThatComeInTwoPartsAreReadWhole() throws Exception {
        init("SP-2", 1111);
        try (ServerSocket relay = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) {
                        Socket app = relay.accept(), device = new Socket(InetAddress.getLoopbackAddress(), port);
                        pass(app.getInputStream(), device.getOutputStream(), false);
                        pass(device.getInputStream(), app.getOutputStream(), true);
                    }
                } catch (IOException closed) {
                }
            }).start();
            assertEquals(RET_OK, ic.InitialWeldevik("127.0.0.1", relay.getLocalPort(), 1111, null).ErrCode_2);
            WeldevikInfo info = new WeldevikInfo();
            assertEquals(RET_OK, ic.GetWeldevikInfo(info).ErrCode_2);
            assertEquals(10, info.FilmNum);
            byte[] data = new byte[1500];
            new Random(7).nextBytes(data);
            Result sent = new Result(), updated = new Result();
            ic.SndFirmware(write(intelHex(data, 0x8000)), sent);
            assertEquals(RET_OK, sent.await());
            ic.StartFirmwareUpdate(updated);
            assertEquals(RET_OK, updated.await());
            assertArrayEquals(data, Arrays.copyOf(printer.programmed, data.length));
        }
    }

    /** Copies one way; with split, each chunk goes on as its first 5 bytes and, 30 ms later, the rest. */
    private static void pass(InputStream in, OutputStream out, boolean split) {
        new Thread(() -> {
            byte[] buffer = new byte[65536];
            try {
                // read returns -1 at end of stream, which ends the loop, and a closed socket ends
                // it through the exception.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    // A chunk shorter than 5 bytes goes whole and the second write sends nothing.
                    // A 20-byte reply goes as 5 bytes, then 15.
                    int first = split ? Math.min(5, n) : n;
                    out.write(buffer, 0, first);
                    out.flush();
                    if (split) {
                        Thread.sleep(30);
                        out.write(buffer, first, n - first);
                        out.flush();
                    }
                }
            } catch (IOException | InterruptedException closed) {
            }
        }).start();
    }

    @Test
    public void cancelsImageSendFirmwareSendAndUpdate() throws Exception {
        init("SP-2", 1111);
        Result image = new Result(), firmware = new Result(), update = new Result();
        WeldevikPrintSetting smallFrames = new WeldevikPrintSetting();
        // Caps frames at 1000 bytes, so sending the 600 by 800 image takes many frames.
        smallFrames.MaxFrameSize = 1000;
        ic.SetWeldevikPrintSetting(smallFrames);
        // Only the cancel's callback is awaited, not the send's own.
        ic.SndImage(Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888), new Result(), "tag");
        assertEquals(RET_OK, ic.SndImageCancel(image).ErrCode_2);
        assertEquals(RET_OK, image.await());
        ic.SndFirmware(write(intelHex(new byte[8192], 0)), new Result());
        assertEquals(RET_OK, ic.SndFirmwareCancel(firmware).ErrCode_2);
        assertEquals(RET_OK, firmware.await());
        // A cancelled firmware send sets its progress back to 0, and a cancelled update does the
        // same for the update progress.
        assertEquals(0, ic.GetSndFirmwareProgress());
        ic.StartFirmwareUpdate(new Result());
        assertEquals(RET_OK, ic.FirmwareUpdateCancel(update).ErrCode_2);
        assertEquals(RET_OK, update.await());
        assertEquals(0, ic.GetFirmwareUpdateProgress());
        assertTrue(printer.images.isEmpty());
        assertNull(printer.programmed);
    }

    @Test
    public void refusesAWrongPassword() throws Exception {
        // Connecting with 1234 is refused, and the same client then connects on the same port with
        // 1111.
        assertEquals(E_UNMATCH_PASS, init("SP-1", 1234));
        assertEquals(RET_OK, ic.InitialWeldevik("127.0.0.1", port, 1111, null).ErrCode_2);
        // the printer checks the password of every frame
        printer.password = 4321;
        assertEquals(E_UNMATCH_PASS, ic.GetWeldevikStatus().ErrCode_2);
    }

    @Test
    public void emptyFilmPackStopsThePrint() throws Exception {
        init("SP-1", 1111);
        // With no films, GetWeldevikInfo reports 0 and StartPrint fails before printing, so the
        // print progress stays 0.
        printer.films = 0;
        WeldevikInfo info = new WeldevikInfo();
        ic.GetWeldevikInfo(info);
        assertEquals(0, info.FilmNum);
        assertEquals(E_FILM_EMPTY, ic.StartPrint(new Result()).ErrCode_2);
        assertEquals(0, ic.GetPrintProgress());
    }

    @Test
    public void repliesAreCheckedBeforeTheirCodes() {
        NetworkFrameData frame = new NetworkFrameData();
        frame.CreateSndData(7, (short) 0xC5, new byte[0], 0, 1111);
        byte[] reply = frame.getSndData().clone();
        reply[0] = '*';
        reply[3] = 20;
        reply = Arrays.copyOf(reply, 20);
        // Each case sets byte 12 and byte 15, and expected holds the code it must give. A third
        // element marks the case whose checksum is spoiled.
        int[][] replies = {{0, 0x35}, {0xF7, 0x35}, {0, 0x30}, {0, 0xB5}, {0, 0x35, 1}};
        WeldevikStatus.ErrCode[] expected = {RET_OK, E_UNMATCH_PASS, E_FILM_EMPTY, E_COVER_OPEN, E_RCV_FRAME};
        for (int k = 0; k < replies.length; k++) {
            reply[12] = (byte) replies[k][0];
            reply[15] = (byte) replies[k][1];
            // The checksum is the complement of the sum of bytes 0 to 15, stored high byte first
            // in bytes 16 and 17, then CR and LF. The spoiled case has the same bytes 12 and 15 as
            // the first good case, so only the checksum check can turn it into E_RCV_FRAME.
            int sum = 0;
            for (int i = 0; i < 16; i++) {
                sum += reply[i] & 0xff;
            }
            // the last reply's checksum is off by one
            sum = ~sum + (replies[k].length > 2 ? 1 : 0);
            reply[16] = (byte) (sum >> 8);
            reply[17] = (byte) sum;
            reply[18] = 13;
            reply[19] = 10;
            frame.setRcvData(reply);
            frame.setRcvSize(20);
            assertEquals(expected[k], frame.checkResponseFrame(0).ErrCode_2);
        }
    }

    /**
     * Writes the text as ASCII into a new temporary file and returns the path that SndFirmware
     * takes.
     */
    private String write(String text) throws IOException {
        File file = tmp.newFile();
        Files.write(file.toPath(), text.getBytes("US-ASCII"));
        return file.getPath();
    }

    /** Data records of 16 bytes from the address, then the end record. */
    static String intelHex(byte[] data, int address) {
        // Steps by 16 bytes, and the last slice is shorter when the length is not a multiple of
        // 16. An empty array gives only the end record.
        StringBuilder s = new StringBuilder();
        for (int off = 0; off < data.length; off += 16) {
            s.append(':').append(record(Arrays.copyOfRange(data, off, Math.min(off + 16, data.length)), address + off, 0, 0));
        }
        return s.append(":00000001FF\n").toString();
    }

    /** S1 records of 16 bytes from the address, then the S9 end record. */
    static String sRecord(byte[] data, int address) {
        StringBuilder s = new StringBuilder();
        for (int off = 0; off < data.length; off += 16) {
            s.append("S1").append(record(Arrays.copyOfRange(data, off, Math.min(off + 16, data.length)), address + off, 3, 0xFF));
        }
        return s.append("S9030000FC\n").toString();
    }

    /**
     * Count, address, (Intel: type 00,) data and checksum in hex; the count of an S-record also
     * covers address and checksum (extra 3) and its checksum is the complement (xor 0xFF).
     */
    private static String record(byte[] bytes, int address, int extra, int xor) {
        // For 16 bytes at 0x8000, Intel writes "10", "8000" and type "00", while an S1 record
        // writes a count of 16 + 3 = 19, "13", and no type. The address takes four hex digits, so
        // it must stay below 0x10000; the largest used here is 0xFFF0.
        StringBuilder s = new StringBuilder(String.format("%02X%04X%s", bytes.length + extra, address, extra == 0 ? "00" : ""));
        // The sum covers the count, both address bytes and the data; the Intel type byte is 00 and
        // adds nothing.
        int sum = bytes.length + extra + (address >> 8) + (address & 0xff);
        for (byte b : bytes) {
            s.append(String.format("%02X", b & 0xff));
            sum += b & 0xff;
        }
        // Intel takes (-sum) & 0xFF and S-record takes (sum & 0xFF) ^ 0xFF. A low sum byte of 0x34
        // gives CC for Intel and CB for S-record.
        return s.append(String.format("%02X\n", ((xor == 0 ? -sum : sum) & 0xff) ^ xor)).toString();
    }
}
