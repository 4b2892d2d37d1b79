package com.elsadex.weldevikSHAREPARTY;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.BackendServer;
import standin.PrinterStandIn;
import standin.QrChartServer;

/**
 * The start (not a test: surefire runs it only when asked): mvn -B test -Dtest=Start
 * Starts the stand-ins on 127.0.0.1 (printer SP-2, mobile backend, QR chart) with the settings pointed at them,
 * puts the device's Wi-Fi on the printer's network, runs the launcher activity that the manifest names, and saves
 * a picture of its first screen to target/start.png. Prints go to target/start-prints/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Each server takes port 0 and hands the chosen port to the app through system properties,
        // so a run never depends on a fixed port being free.
        PrinterStandIn printer = new PrinterStandIn("SP-2", new File("target/start-prints"));
        System.setProperty("weldevik.printer.host", "127.0.0.1");
        System.setProperty("weldevik.printer.port", String.valueOf(printer.start(0)));
        BackendServer backend = new BackendServer();
        backend.start(0);
        backend.setSystemProperties();
        QrChartServer chart = new QrChartServer();
        chart.start(0);
        chart.setSystemProperties();

        Application app = RuntimeEnvironment.getApplication();
        TestDevice.onPrinterWifi();

        // The launcher comes from the manifest, so a change of launcher activity needs no change
        // here.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        // Waiting for the installation record lets the first start's backend work finish before
        // the screen is drawn.
        MainActivityTest.waitFor(() -> backend.records("installation").size() == 1);

        View screen = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw() render real pixels. At xhdpi, 2 pixels per dp, the 360
        // x 640 dp screen is 720 x 1280 pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/start.png");
        // The target folder may not exist yet when this runs.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + launcher.getComponent().getClassName() + ", first screen: " + file.getAbsolutePath());
        chart.stop();
        backend.stop();
        printer.stop();
    }
}
