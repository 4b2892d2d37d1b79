/*
 * Runs WeldevikManager's print and cancel against PrinterStandIn on a local port, reached through
 * two system properties. Meanwhile Robolectric's shadows report a connected Wi-Fi whose SSID
 * decides what the manager sends. The callback turns each outcome into a string such as "print
 * true" in a queue, so a test calls a manager method and then blocks in outcome() for the next
 * result. The printer's films, images, locked and printing state are read afterwards to see what
 * reached it.
 */
package com.elsadex.weldevikSHAREPARTY.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.PrinterStandIn;

@RunWith(RobolectricTestRunner.class)
// The printer code needs no app class of its own.
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeldevikManagerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PrinterStandIn printer;
    /**
     * Callbacks may come from another thread; the blocking queue hands them to the test in order.
     */
    private final BlockingQueue<String> outcomes = new LinkedBlockingQueue<>();

    /** A stand-in of the model on a free port, reached through the settings, and Wi-Fi on the SSID. */
    private WeldevikManager manager(String model, String ssid) throws IOException {
        // Stopping first lets a test build a second manager: the old printer is shut down and its
        // properties cleared before new ones are set.
        stop();
        printer = new PrinterStandIn(model, tmp.newFolder());
        System.setProperty("weldevik.printer.host", "127.0.0.1");
        // start(0) binds a free port and returns it.
        System.setProperty("weldevik.printer.port", String.valueOf(printer.start(0)));
        Application context = RuntimeEnvironment.getApplication();
        // Reported as a connected Wi-Fi network, so the manager sees Wi-Fi as up.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        // The SSID keeps its quotes, as Android reports it.
        shadowOf(wifi).setSSID(ssid);
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        return new WeldevikManager(context, new WeldevikManagerCallback() {
            public void FinishWeldevikPrinting(boolean result) {
                outcomes.add("print " + result);
            }

            public void FinishCancelWeldevikPrinting(boolean result) {
                outcomes.add("cancel " + result);
            }
        });
    }

    private String outcome() throws InterruptedException {
        // After 30 seconds poll gives null, which fails the assertEquals instead of hanging the
        // test.
        return outcomes.poll(30, TimeUnit.SECONDS);
    }

    @After
    public void stop() throws IOException {
        if (printer != null) {
            printer.stop();
        }
        // Cleared after each test so no later test reaches a printer that is gone.
        System.clearProperty("weldevik.printer.host");
        System.clearProperty("weldevik.printer.port");
    }

    /** Red on the left, blue on the right. */
    private static Bitmap picture() {
        Bitmap picture = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // The rectangle covers x 150 to 300, the right half of the 300x400 picture.
        new Canvas(picture).drawRect(150, 0, 300, 400, blue);
        return picture;
    }

    @Test
    public void printsThePictureOnSp1AndSp2() throws Exception {
        // Each row holds the model, the SSID, and the width and height the print must have; the
        // same 300x400 picture comes out as 480x640 or 600x800.
        String[][] printers = {{"SP-1", "\"WELDEVIK-00A1B2\"", "480", "640"}, {"SP-2", "\"WELDEVIK-01C3D4\"", "600", "800"}};
        for (String[] p : printers) {
            manager(p[0], p[1]).startWeldevikPrint(picture(), 1111);
            assertEquals("print true", outcome());
            // One print leaves the films count at 9.
            assertEquals(9, printer.films);
            BufferedImage print = ImageIO.read(printer.images.get(0));
            assertEquals(Integer.parseInt(p[2]), print.getWidth());
            assertEquals(Integer.parseInt(p[3]), print.getHeight());
            // Sampled at mid-height, a quarter and three quarters of the way across; for 480x640
            // that is (120, 320) and (360, 320), well inside each half.
            int left = print.getRGB(print.getWidth() / 4, print.getHeight() / 2), right = print.getRGB(print.getWidth() * 3 / 4, print.getHeight() / 2);
            // Loose bounds allow for scaling and compression: red above 180 with blue below 80 on
            // the left, and the reverse on the right.
            assertTrue(((left >> 16) & 0xff) > 180 && (left & 0xff) < 80);
            assertTrue((right & 0xff) > 180 && ((right >> 16) & 0xff) < 80);
        }
    }

    @Test
    public void wrongPasswordAndEmptyFilmPackFail() throws Exception {
        WeldevikManager manager = manager("SP-1", "\"WELDEVIK-00A1B2\"");
        // 2222 is not the password the printer accepts, unlike 1111.
        manager.startWeldevikPrint(picture(), 2222);
        assertEquals("print false", outcome());
        printer.films = 0;
        manager.startWeldevikPrint(picture(), 1111);
        assertEquals("print false", outcome());
        // Neither failed job put an image on the printer.
        assertTrue(printer.images.isEmpty());
        // a Wi-Fi of no printer model gives no picture to send: the job fails and the printer is left unlocked
        manager("SP-1", "\"HomeWifi\"").startWeldevikPrint(picture(), 1111);
        assertEquals("print false", outcome());
        assertFalse(printer.locked);
    }

    @Test
    public void cancelsThePrint() throws Exception {
        WeldevikManager manager = manager("SP-2", "\"WELDEVIK-01C3D4\"");
        manager.startWeldevikPrint(picture(), 1111);
        // Polls every 10 ms, for up to 20 seconds, until the printer is printing, so the cancel
        // arrives during the job; after 20 seconds it cancels anyway.
        for (long end = System.currentTimeMillis() + 20000; !printer.printing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
        }
        manager.cancelPrint();
        assertEquals("cancel true", outcome());
    }
}
