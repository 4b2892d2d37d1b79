package com.elsadex.weldevikSHAREPARTY.nameplate;

import static com.elsadex.weldevikSHAREPARTY.TestDevice.click;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.idle;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.inDialog;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.near;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.next;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.photo;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.printJob;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.stored;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.takePhoto;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.MainActivity;
import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.TestDevice;
import com.elsadex.weldevikSHAREPARTY.TestDevice.Media;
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
import java.io.FileOutputStream;
import java.io.IOException;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.PrinterStandIn;

/** The name game's jobs, from the menu through the app's own screens; the printer is the stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestDevice.CameraPicture.class)
public class NameplateTest {

    /**
     * JUnit creates a new folder for each test and deletes it afterwards; setUp hands a subfolder
     * of it to the printer set-up.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PrinterStandIn printer;
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        printer = TestDevice.setUpWithPrinter(tmp.newFolder());
        // Media's fields are static and outlive a single test, so this is set again before any
        // activity is built.
        Media.idFirst = true;
    }

    @After
    public void tearDown() throws IOException {
        TestDevice.stopPrinter(printer);
    }

    // ---- how a user moves through the app ----

    static String alertTitle() {
        // Casts to the framework AlertDialog, so this throws if the latest dialog is a
        // support-library one or a plain Dialog.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString();
    }

    /**
     * Presses a DialogInterface.BUTTON_* button on the latest dialog, which may be a framework or
     * a support-library AlertDialog.
     */
    private static void press(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(which));
    }

    private static TopActivity top() {
        // setup() takes the menu through create, start and resume, so its buttons can be clicked.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(menu.findViewById(R.id.buttonNameGame));
        return next(menu, TopActivity.class);
    }

    private static PreviewActivity start() {
        TopActivity top = top();
        click(top.findViewById(R.id.buttonStart));
        return next(top, PreviewActivity.class);
    }

    static Bitmap shown(Activity activity, int id) {
        // Expects the ImageView to hold a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** The preview's camera button and the camera app's photo. */
    private PreviewActivity shoot(Bitmap photo) throws IOException {
        PreviewActivity preview = start();
        click(preview.findViewById(R.id.buttonCamera));
        // takePhoto hands the given bitmap to the preview as the camera app's picture.
        takePhoto(preview, photo);
        return preview;
    }

    /** Photo, face as it is, profile: on to the questions. */
    private QuestionActivity questions(String name) throws IOException {
        // A blue photo, so the result screen's face can later be checked for blue.
        PreviewActivity preview = shoot(photo(Color.BLUE));
        click(preview.findViewById(R.id.buttonDecision));
        ((EditText) preview.findViewById(R.id.editTextName)).setText(name);
        click(preview.findViewById(R.id.month_4_img_btn));
        click(preview.findViewById(R.id.buttonDiagnosis));
        return next(preview, QuestionActivity.class);
    }

    private static void answer(Activity questions, String text) {
        // Finds the answer by its label rather than its position; if no button shows that text,
        // for example once the quiz has ended, an AssertionError is thrown.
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
        // The dialog can first show a loading layout, so this polls until the password layout is
        // actually visible.
        waitFor(() -> inDialog(R.id.pass_word_layout) != null && inDialog(R.id.pass_word_layout).getVisibility() == View.VISIBLE);
        ((EditText) inDialog(R.id.pass_edit_text)).setText("1111");
        click(inDialog(R.id.pass_send_btn));
    }

    /** Sends the password and waits for the result dialog. */
    private void print() throws InterruptedException {
        send();
        // The result dialog is a framework AlertDialog, which alertTitle and press can then read
        // and press.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    private static Gallery gallery() {
        // Falls back to an empty Gallery when nothing is stored, so a count of zero is possible
        // before any print.
        return PreferencesUtil.getJson(R.string.preferences_key_nameplate_gallery, Gallery.class, new Gallery());
    }

    // ---- the jobs ----

    @Test
    public void cameraPhotoComesBackToThePreview() throws IOException {
        PreviewActivity preview = shoot(photo(Color.RED));
        Bitmap face = shown(preview, R.id.imageFace);
        // Point 150,200 lies inside the face; near allows for the colour drift from JPEG and
        // scaling.
        assertTrue(near(face.getPixel(150, 200), Color.RED));
    }

    @Test
    public void albumListsTheDevicePicturesAndTurnsTheChosenOne() throws IOException {
        Bitmap album = photo(Color.BLUE);
        // The zero array is transparent black across the top 300 by 100 pixels, and the JPEG step
        // turns it into opaque black.
        album.setPixels(new int[300 * 100], 0, 300, 0, 0, 300, 100); // black band at the top
        File file = tmp.newFile("album.jpg");
        album.compress(Bitmap.CompressFormat.JPEG, 95, new FileOutputStream(file));
        // Media.photos backs the album grid, which should therefore list exactly this one file.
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
        // After a clockwise quarter turn the taller photo becomes wider than high, and its top
        // edge becomes the right edge.
        assertTrue(face.getWidth() > face.getHeight());
        assertTrue(near(face.getPixel(face.getWidth() - 20, face.getHeight() / 2), Color.BLACK));
        assertTrue(near(face.getPixel(20, face.getHeight() / 2), Color.BLUE));
    }

    @Test
    public void faceIsZoomedAndReversedThenTheProfileLeadsToTheQuestions() throws IOException {
        Bitmap photo = photo(Color.WHITE);
        // With stride 100 at x 100 and y 133, this blacks out columns 100 to 199 and rows 133 to
        // 266, the middle of the photo.
        photo.setPixels(new int[100 * 134], 0, 100, 100, 133, 100, 134); // black square in the middle
        PreviewActivity preview = shoot(photo);
        click(preview.findViewById(R.id.rotation));
        click(inDialog(R.id.reverse_img_btn));
        // The reverse button turns the whole face layout half a turn.
        assertEquals(180f, preview.findViewById(R.id.imageFaceLayout).getRotation(), 0);
        click(inDialog(R.id.cancel_img_btn));
        // double tap in the middle zooms in
        View face = preview.findViewById(R.id.imageFace);
        float x = face.getWidth() / 2f, y = face.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Two down-up pairs 100 ms apart, each up 50 ms after its down, at the centre of the face
        // view, so they count as a double tap.
        for (int i = 0; i < 2; i++) {
            face.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, MotionEvent.ACTION_DOWN, x, y, 0));
            face.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        click(preview.findViewById(R.id.buttonDecision));
        // Once zoomed in on the centre, even the corner point 10,10 of the fitted image falls
        // inside the black square.
        Bitmap fitted = stored(R.string.preferences_key_temp_bitmap);
        assertTrue(near(fitted.getPixel(10, 10), Color.BLACK));
        // The default is true, so false here can only come from the app having stored false.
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
        // The counter shows the current question out of five.
        assertEquals("1/5", text(questions, R.id.textViewNum));
        assertEquals(app.getString(R.string.questions1), text(questions, R.id.title_text));
        // The back button is hidden on the first question, since there is no earlier one.
        assertEquals(View.INVISIBLE, questions.findViewById(R.id.btn_back).getVisibility());
        // turning the device keeps one quiz on the screen
        assertEquals(questions.getFragmentManager().getFragments().size(), Robolectric.buildActivity(QuestionActivity.class,
                questions.getIntent()).setup().recreate().get().getFragmentManager().getFragments().size());
        answer(questions, "Sleep in");
        assertEquals("2/5", text(questions, R.id.textViewNum));
        assertEquals(app.getString(R.string.questions2), text(questions, R.id.title_text));
        // Going back shows question 1 again, and the next answer given there replaces "Sleep in".
        click(questions.findViewById(R.id.btn_back));
        assertEquals("1/5", text(questions, R.id.textViewNum));
        assertEquals("What do you do on a free day?", text(questions, R.id.textViewQuestion));
        // 4 + 4 + 4 + 3 + 1 = 16 points: the last answer to the first question counts
        for (String answer : new String[]{"Try a new sport", "Steak", "Buy the first one", "Big city", "Watch a film"}) {
            answer(questions, answer);
        }
        // a second quick tap before the quiz closes starts no second result
        answer(questions, "Watch a film");
        // peek leaves the intent queued, so next can still start the result screen from it.
        Intent intent = shadowOf(questions).peekNextStartedActivity();
        assertEquals(16, intent.getIntExtra(ResultActivity.ARG_RESULT_NUM, -1));
        ResultActivity result = next(questions, ResultActivity.class);
        // With the result screen already taken, the queue must be empty or hold no real target,
        // which proves the second tap started nothing.
        Intent again = shadowOf(questions).getNextStartedActivity();
        assertTrue(again == null || again.getComponent() == null);
        assertEquals("Hana", text(result, R.id.textViewName));
        assertEquals("Brave Lion", text(result, R.id.textViewAnimal));
        assertTrue(near(shown(result, R.id.imageFace).getPixel(150, 200), Color.BLUE));
        // The corner of the frame image carries the colour of this animal's frame.
        assertTrue(near(shown(result, R.id.imageFrame).getPixel(5, 5), 0xFFF2D16B));
    }

    /**
     * These answers lead to the "Calm Turtle" result, which both print tests start from.
     */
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
        // Near the top edge is the turtle frame's colour, and at 300,300 the blue face in its
        // window.
        assertTrue(near(printed.getPixel(300, 20), 0xFF8FD18A));
        assertTrue(near(printed.getPixel(300, 300), Color.BLUE));
        assertEquals(1, gallery().nameplates.size());
        press(DialogInterface.BUTTON_POSITIVE);
        // The positive button of the finished dialog leads back to the main menu.
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelBeforeASendClosesTheDialogAndWhilePrintingStopsFollowingThePrint() throws Exception {
        ResultActivity result = turtle();
        // not yet on the printer's Wi-Fi: the dialog waits on its loading layout
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(ShadowWifiInfo.newInstance());
        click(result.findViewById(R.id.buttonPrint));
        Dialog waiting = ShadowDialog.getLatestDialog();
        click(inDialog(R.id.cancel_btn));
        assertFalse(waiting.isShowing());
        assertFalse(result.isFinishing());
        // Zero frames means nothing reached the printer.
        assertEquals(0, printer.frames);

        TestDevice.onPrinterWifi();
        click(result.findViewById(R.id.buttonPrint));
        send();
        // printJob returns the printing thread once one has started.
        waitFor(() -> printJob() != null);
        Thread job = printJob();
        click(inDialog(R.id.cancel_btn));
        // join waits for the cancelled job to end, and idle then runs what it posted to the main
        // looper before the checks.
        job.join();
        idle();
        // the job ends as cancelled: no result dialog, nothing saved
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, gallery().nameplates.size());
    }

    /** A card stored as the result screen stores it, made the given number of minutes ago. */
    private static Nameplate card(Gallery gallery, String key, int color, int minutesAgo) {
        // Builds a card in the same form the result screen stores: a Base64 JPEG saved under the
        // card's key, plus a Nameplate entry in the gallery.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap card = photo(color);
        // Rows 200 to 399 become black, so the upper half keeps the colour and the card's
        // orientation can be checked.
        card.setPixels(new int[300 * 200], 0, 300, 0, 200, 300, 200); // black lower half
        card.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        PreferencesUtil.setString(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT), key);
        // The label ends in the minutes value, one digit only, so the grid text tells cards apart.
        Nameplate nameplate = new Nameplate("2024/05/0" + minutesAgo, key, true);
        // Moves the timestamp back, e.g. 9 minutes gives 540000 ms.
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
        // Only a and b are old enough to be listed.
        assertEquals(2, grid.getCount());
        // The first cell is b, the newer of the two cards shown.
        assertEquals("2024/05/06", ((TextView) grid.getChildAt(0).findViewById(R.id.galleryTextview)).getText().toString());

        // the newest shown card, printed again upright as first printed
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        // Point 150,100 lies in the red upper half.
        assertTrue(near(shown(gallery, R.id.imageFace).getPixel(150, 100), Color.RED));
        click(gallery.findViewById(R.id.buttonPrint));
        print();
        assertEquals(app.getString(R.string.print_finished), alertTitle());
        Bitmap printed = BitmapFactory.decodeFile(printer.images.get(0).getPath());
        // Red above and black below on the print shows the card comes out upright, in the same
        // orientation as first printed.
        assertTrue(near(printed.getPixel(300, 200), Color.RED));
        assertTrue(near(printed.getPixel(300, 600), Color.BLACK));
        press(DialogInterface.BUTTON_POSITIVE);

        grid = gallery.findViewById(R.id.gridView);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        // without the storage permission nothing is saved, and no dialog says it is
        File exported = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.directory_name) + "/b.jpg");
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog shownBefore = ShadowDialog.getLatestDialog();
        click(gallery.findViewById(R.id.buttonSave));
        assertFalse(exported.exists());
        // The latest dialog is still the one from before, so no new dialog was shown.
        assertEquals(shownBefore, ShadowDialog.getLatestDialog());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(gallery.findViewById(R.id.buttonSave));
        assertTrue(near(BitmapFactory.decodeFile(exported.getPath()).getPixel(150, 100), Color.RED));
        // Media.inserted records the values given to MediaStore, whose DATA column holds the saved
        // file's path.
        assertEquals(exported.getAbsolutePath(), Media.inserted.get(0).getAsString(MediaStore.MediaColumns.DATA));
        press(DialogInterface.BUTTON_POSITIVE);

        // This button deletes the open card, after a confirmation dialog.
        click(gallery.findViewById(R.id.right_img_btn));
        assertEquals(app.getString(R.string.gallery_confirm_message_delete_name_tag), alertTitle());
        press(DialogInterface.BUTTON_POSITIVE);
        grid = gallery.findViewById(R.id.gridView);
        assertEquals(1, grid.getCount());
        // Only a is left in the grid.
        assertEquals("2024/05/09", ((TextView) grid.getChildAt(0).findViewById(R.id.galleryTextview)).getText().toString());
        // Deleting b also clears the image stored under its key.
        assertEquals("", PreferencesUtil.getString("b.jpg", ""));
        // The stored gallery keeps a and the hidden c, so two entries remain.
        assertEquals(2, gallery().nameplates.size());
    }
}
