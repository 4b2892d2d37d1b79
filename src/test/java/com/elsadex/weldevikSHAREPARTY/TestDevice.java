package com.elsadex.weldevikSHAREPARTY;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.View;

import com.Weldevik.sdk.NetworkCommunicationPrintThread;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.PrinterStandIn;

/** The test device the screen tests share: its media store, camera app, Wi-Fi on the printer, and how a user moves through the app. */
public class TestDevice {

    /** The device's media store, as the album grids query it and the galleries' save inserts into it. */
    public static class Media extends ContentProvider {
        public static final List<File> photos = new ArrayList<>();
        public static final List<ContentValues> inserted = new ArrayList<>();
        /** _id as column 0: the album grids read column 0 as the photo's path for its EXIF, and then read none. */
        public static boolean idFirst;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
            MatrixCursor cursor = new MatrixCursor(idFirst ? new String[]{columns[1], columns[0]} : columns);
            for (int i = 0; i < photos.size(); i++) {
                if (uri.getLastPathSegment().equals("media") || ContentUris.parseId(uri) == i + 1) {
                    cursor.addRow(idFirst ? new Object[]{i + 1, photos.get(i).getPath()} : new Object[]{photos.get(i).getPath(), i + 1});
                }
            }
            return cursor;
        }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(photos.get((int) ContentUris.parseId(uri) - 1), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        public Uri insert(Uri uri, ContentValues values) {
            inserted.add(values);
            return ContentUris.withAppendedId(uri, inserted.size());
        }

        public String getType(Uri uri) {
            return "image/jpeg";
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Reads the camera's picture as the platform does (Robolectric's own answer is a blank 100x100 bitmap). */
    @Implements(MediaStore.Images.Media.class)
    public static class CameraPicture {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** Camera and storage permissions (and the ones given) granted, the media store empty, FileProvider's cache cleared. */
    public static void setUpMedia(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app).grantPermissions(permissions);
        Media.photos.clear();
        Media.inserted.clear();
        Media.idFirst = false;
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // FileProvider keeps the paths of the first test's app folder in a static cache
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** The media store, a mounted SD card, and the printer stand-in (SP-2) reached through the settings, on its Wi-Fi. */
    public static PrinterStandIn setUpWithPrinter(File printerFolder) throws IOException {
        setUpMedia(Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PrinterStandIn printer = new PrinterStandIn("SP-2", printerFolder);
        System.setProperty("weldevik.printer.host", "127.0.0.1");
        System.setProperty("weldevik.printer.port", String.valueOf(printer.start(0)));
        onPrinterWifi();
        return printer;
    }

    public static void stopPrinter(PrinterStandIn printer) throws IOException {
        printer.stop();
        System.clearProperty("weldevik.printer.host");
        System.clearProperty("weldevik.printer.port");
    }

    /** The device connected to the Wi-Fi of an SP-2 printer. */
    public static void onPrinterWifi() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"WELDEVIK-01C3D4\"");
        shadowOf(info).setLinkSpeed(54);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(new ArrayList<>());
    }

    /** The SDK's thread that follows a started print until the printer is done. */
    public static Thread printJob() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkCommunicationPrintThread).findAny().orElse(null);
    }

    // ---- how a user moves through the app ----

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    public static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The activity that the given one started, created as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The camera app: writes the photo to the URI the activity handed over, then returns RESULT_OK. */
    public static void takePhoto(Activity activity, Bitmap photo) throws IOException {
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
    }

    public static Bitmap photo(int color) {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    /** The picture the app keeps under the given preferences key. */
    public static Bitmap stored(int key) {
        byte[] data = Base64.decode(PreferencesUtil.getString(key, ""), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }
}
