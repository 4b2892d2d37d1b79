package com.elsadex.weldevikSHAREPARTY.nameplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Weldevik.sdk.NetworkCommunicationPrintThread;
import com.elsadex.weldevikSHAREPARTY.MainActivity;
import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.Gallery;
import com.elsadex.weldevikSHAREPARTY.nameplate.model.Nameplate;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.gallery.GalleryActivity;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.preview.PreviewActivity;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.question.QuestionActivity;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.result.ResultActivity;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.top.TopActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import standin.PrinterStandIn;

/** The name game's jobs, from the menu through the app's own screens; the printer is the stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = NameplateTest.CameraPicture.class)
public class NameplateTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PrinterStandIn printer;
    private Application app;

    /** The device's media store, as the camera-roll grid queries it and the gallery's save inserts into it. */
    public static class Media extends ContentProvider {
        static final List<File> photos = new ArrayList<>();
        static final List<ContentValues> inserted = new ArrayList<>();

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            for (int i = 0; i < photos.size(); i++) {
                cursor.addRow(new Object[]{i + 1, photos.get(i).getPath()});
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

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        Media.photos.clear();
        Media.inserted.clear();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        // FileProvider keeps the paths of the first test's app folder in a static cache
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // on the printer's Wi-Fi, the printer stand-in reached through the settings
        printer = new PrinterStandIn("SP-2", tmp.newFolder());
        System.setProperty("weldevik.printer.host", "127.0.0.1");
        System.setProperty("weldevik.printer.port", String.valueOf(printer.start(0)));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(wifi);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"WELDEVIK-01A1B2\"");
        shadowOf(info).setLinkSpeed(54);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(new ArrayList<>());
    }

    @After
    public void tearDown() throws IOException {
        printer.stop();
        System.clearProperty("weldevik.printer.host");
        System.clearProperty("weldevik.printer.port");
    }

    // ---- how a user moves through the app ----

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
    }

    static void click(View view) {
        assertTrue(view.performClick());
        idle();
    }

    private static View inDialog(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    static String alertTitle() {
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString();
    }

    private static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which));
    }

    /** The activity that the given one started, created as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static TopActivity top() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(menu.findViewById(R.id.buttonNameGame));
        return next(menu, TopActivity.class);
    }

    private static PreviewActivity start() {
        TopActivity top = top();
        click(top.findViewById(R.id.buttonStart));
        return next(top, PreviewActivity.class);
    }

    static Bitmap photo(int color) {
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        return photo;
    }

    static Bitmap shown(Activity activity, int id) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    private static Bitmap stored(int key) {
        byte[] data = Base64.decode(PreferencesUtil.getString(key, ""), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    /** The camera app: writes the photo to the URI the app handed over, then returns RESULT_OK. */
    private PreviewActivity shoot(Bitmap photo) throws IOException {
        PreviewActivity preview = start();
        click(preview.findViewById(R.id.buttonCamera));
        ShadowActivity.IntentForResult capture = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        try (OutputStream out = app.getContentResolver().openOutputStream((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(preview).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        return preview;
    }

    /** Photo, face as it is, profile: on to the questions. */
    private QuestionActivity questions(String name) throws IOException {
        PreviewActivity preview = shoot(photo(Color.BLUE));
        click(preview.findViewById(R.id.buttonDecision));
        ((EditText) preview.findViewById(R.id.editTextName)).setText(name);
        click(preview.findViewById(R.id.month_4_img_btn));
        click(preview.findViewById(R.id.buttonDiagnosis));
        return next(preview, QuestionActivity.class);
    }

    private static void answer(Activity questions, String text) {
        for (int id : new int[]{R.id.btn_ans1, R.id.btn_ans2, R.id.btn_ans3, R.id.btn_ans4, R.id.btn_ans5}) {
            if (((Button) questions.findViewById(id)).getText().toString().equals(text)) {
                click(questions.findViewById(id));
                return;
            }
        }
        throw new AssertionError("no answer " + text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Sends the password in the open printer dialog. */
    private void send() throws InterruptedException {
        waitFor(() -> inDialog(R.id.pass_word_layout) != null && inDialog(R.id.pass_word_layout).getVisibility() == View.VISIBLE);
        ((EditText) inDialog(R.id.pass_edit_text)).setText("1111");
        click(inDialog(R.id.pass_send_btn));
    }

    /** Sends the password and waits for the result dialog. */
    private void print() throws InterruptedException {
        send();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    private static Gallery gallery() {
        return PreferencesUtil.getJson(R.string.preferences_key_nameplate_gallery, Gallery.class, new Gallery());
    }

    // ---- the jobs ----

    @Test
    public void cameraPhotoComesBackToThePreview() throws IOException {
        PreviewActivity preview = shoot(photo(Color.RED));
        Bitmap face = shown(preview, R.id.imageFace);
        assertTrue(near(face.getPixel(150, 200), Color.RED));
    }

    @Test
    public void albumListsTheDevicePicturesAndTurnsTheChosenOne() throws IOException {
        Bitmap album = photo(Color.BLUE);
        album.setPixels(new int[300 * 100], 0, 300, 0, 0, 300, 100); // black band at the top
        File file = tmp.newFile("album.jpg");
        album.compress(Bitmap.CompressFormat.JPEG, 95, new FileOutputStream(file));
        Media.photos.add(file);
        PreviewActivity preview = start();
        click(preview.findViewById(R.id.buttonAlbum));
        GridView grid = preview.findViewById(R.id.camera_roll_grid_view);
        assertEquals(1, grid.getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 1);
        click(preview.findViewById(R.id.right_img_btn));
        click(inDialog(R.id.right_rotation_txt_btn));
        click(inDialog(R.id.decision_txt_btn));
        // a quarter turn right: the black band is on the right
        Bitmap face = shown(preview, R.id.imageFace);
        assertTrue(face.getWidth() > face.getHeight());
        assertTrue(near(face.getPixel(face.getWidth() - 20, face.getHeight() / 2), Color.BLACK));
        assertTrue(near(face.getPixel(20, face.getHeight() / 2), Color.BLUE));
    }

    @Test
    public void faceIsZoomedAndReversedThenTheProfileLeadsToTheQuestions() throws IOException {
        Bitmap photo = photo(Color.WHITE);
        photo.setPixels(new int[100 * 134], 0, 100, 100, 133, 100, 134); // black square in the middle
        PreviewActivity preview = shoot(photo);
        click(preview.findViewById(R.id.rotation));
        click(inDialog(R.id.reverse_img_btn));
        assertEquals(180f, preview.findViewById(R.id.imageFaceLayout).getRotation(), 0);
        click(inDialog(R.id.cancel_img_btn));
        // double tap in the middle zooms in
        View face = preview.findViewById(R.id.imageFace);
        float x = face.getWidth() / 2f, y = face.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < 2; i++) {
            face.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_DOWN, x, y, 0));
            face.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        click(preview.findViewById(R.id.buttonDecision));
        Bitmap fitted = stored(R.string.preferences_key_temp_bitmap);
        assertTrue(near(fitted.getPixel(10, 10), Color.BLACK));
        assertFalse(PreferencesUtil.getBoolean(R.string.preferences_key_temp_checked, true));

        ((EditText) preview.findViewById(R.id.editTextName)).setText("Hana");
        click(preview.findViewById(R.id.month_12_img_btn));
        click(preview.findViewById(R.id.buttonDiagnosis));
        next(preview, QuestionActivity.class);
        assertEquals("Hana", PreferencesUtil.getString(R.string.preferences_key_temp_user_name, ""));
    }

    @Test
    public void fiveQuestionsGiveTheNameCard() throws IOException {
        QuestionActivity questions = questions("Hana");
        assertEquals("1/5", text(questions, R.id.textViewNum));
        assertEquals(app.getString(R.string.questions1), text(questions, R.id.title_text));
        assertEquals(View.INVISIBLE, questions.findViewById(R.id.btn_back).getVisibility());
        answer(questions, "Sleep in");
        assertEquals("2/5", text(questions, R.id.textViewNum));
        assertEquals(app.getString(R.string.questions2), text(questions, R.id.title_text));
        click(questions.findViewById(R.id.btn_back));
        assertEquals("1/5", text(questions, R.id.textViewNum));
        assertEquals("What do you do on a free day?", text(questions, R.id.textViewQuestion));
        // 4 + 4 + 4 + 3 + 1 = 16 points: the last answer to the first question counts
        for (String answer : new String[]{"Try a new sport", "Steak", "Buy the first one", "Big city", "Watch a film"}) {
            answer(questions, answer);
        }
        Intent intent = shadowOf(questions).peekNextStartedActivity();
        assertEquals(16, intent.getIntExtra(ResultActivity.ARG_RESULT_NUM, -1));
        ResultActivity result = next(questions, ResultActivity.class);
        assertEquals("Hana", text(result, R.id.textViewName));
        assertEquals("Brave Lion", text(result, R.id.textViewAnimal));
        assertTrue(near(shown(result, R.id.imageFace).getPixel(150, 200), Color.BLUE));
        assertTrue(near(shown(result, R.id.imageFrame).getPixel(5, 5), 0xFFF2D16B));
    }

    /** The SDK's thread that follows a started print until the printer is done. */
    private static Thread printJob() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkCommunicationPrintThread).findAny().orElse(null);
    }

    private ResultActivity turtle() throws IOException {
        QuestionActivity questions = questions("Hana");
        for (String answer : new String[]{"Sleep in", "Soup", "Same as before", "Quiet village", "Stay home"}) {
            answer(questions, answer);
        }
        return next(questions, ResultActivity.class);
    }

    @Test
    public void printedCardGoesToThePrinterAndTheGallery() throws Exception {
        ResultActivity result = turtle();
        assertEquals("Calm Turtle", text(result, R.id.textViewAnimal));
        click(result.findViewById(R.id.buttonPrint));
        print();
        assertEquals(app.getString(R.string.print_finished), alertTitle());
        assertEquals(1, printer.images.size());
        // the card, upright: turtle frame at the top, the face in its window
        Bitmap printed = BitmapFactory.decodeFile(printer.images.get(0).getPath());
        assertTrue(near(printed.getPixel(300, 20), 0xFF8FD18A));
        assertTrue(near(printed.getPixel(300, 300), Color.BLUE));
        assertEquals(1, gallery().nameplates.size());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelWhilePrintingStopsFollowingThePrint() throws Exception {
        click(turtle().findViewById(R.id.buttonPrint));
        send();
        waitFor(() -> printJob() != null);
        Thread job = printJob();
        click(inDialog(R.id.cancel_btn));
        job.join();
        idle();
        // the job ends as cancelled: no result dialog, nothing saved
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, gallery().nameplates.size());
    }

    /** A card stored as the result screen stores it, made the given number of minutes ago. */
    private static Nameplate card(Gallery gallery, String key, int color, int minutesAgo) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap card = photo(color);
        card.setPixels(new int[300 * 200], 0, 300, 0, 200, 300, 200); // black lower half
        card.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        PreferencesUtil.setString(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT), key);
        Nameplate nameplate = new Nameplate("2024/05/0" + minutesAgo, key, true);
        nameplate.timestamp -= minutesAgo * 60000L;
        gallery.nameplates.add(nameplate);
        return nameplate;
    }

    @Test
    public void galleryShowsOpensReprintsSavesAndDeletesACard() throws Exception {
        Gallery stored = new Gallery();
        card(stored, "a.jpg", Color.GREEN, 9);
        card(stored, "b.jpg", Color.RED, 6);
        card(stored, "c.jpg", Color.YELLOW, 1); // too new to be shown
        PreferencesUtil.putJson(R.string.preferences_key_nameplate_gallery, stored);
        TopActivity top = top();
        click(top.findViewById(R.id.buttonGallery));
        GalleryActivity gallery = next(top, GalleryActivity.class);
        GridView grid = gallery.findViewById(R.id.gridView);
        assertEquals(2, grid.getCount());
        assertEquals("2024/05/06", ((TextView) grid.getChildAt(0).findViewById(R.id.galleryTextview)).getText().toString());

        // the newest shown card, printed again upright as first printed
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        assertTrue(near(shown(gallery, R.id.imageFace).getPixel(150, 100), Color.RED));
        click(gallery.findViewById(R.id.buttonPrint));
        print();
        assertEquals(app.getString(R.string.print_finished), alertTitle());
        Bitmap printed = BitmapFactory.decodeFile(printer.images.get(0).getPath());
        assertTrue(near(printed.getPixel(300, 200), Color.RED));
        assertTrue(near(printed.getPixel(300, 600), Color.BLACK));
        press(DialogInterface.BUTTON_POSITIVE);

        grid = gallery.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        click(gallery.findViewById(R.id.buttonSave));
        File exported = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.directory_name) + "/b.jpg");
        assertTrue(near(BitmapFactory.decodeFile(exported.getPath()).getPixel(150, 100), Color.RED));
        assertEquals(exported.getAbsolutePath(), Media.inserted.get(0).getAsString(MediaStore.MediaColumns.DATA));
        press(DialogInterface.BUTTON_POSITIVE);

        click(gallery.findViewById(R.id.right_img_btn));
        assertEquals(app.getString(R.string.gallery_confirm_message_delete_name_tag), alertTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        grid = gallery.findViewById(R.id.gridView);
        assertEquals(1, grid.getCount());
        assertEquals("2024/05/09", ((TextView) grid.getChildAt(0).findViewById(R.id.galleryTextview)).getText().toString());
        assertEquals("", PreferencesUtil.getString("b.jpg", ""));
        assertEquals(2, gallery().nameplates.size());
    }
}
