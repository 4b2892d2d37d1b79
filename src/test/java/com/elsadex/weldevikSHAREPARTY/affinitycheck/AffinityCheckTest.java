package com.elsadex.weldevikSHAREPARTY.affinitycheck;

import static com.elsadex.weldevikSHAREPARTY.TestDevice.click;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.idle;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.inDialog;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.near;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.next;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.photo;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.stored;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.takePhoto;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.MainActivity;
import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.TestDevice;
import com.elsadex.weldevikSHAREPARTY.TestDevice.Media;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera.CameraActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera_roll.CameraRollActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.gallery.GalleryActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.preview.PreviewActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.question.QuestionActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.select_photo_type.SelectPhotoTypeActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.top.TopActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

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
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import standin.PrinterStandIn;

/** The affinity check's jobs, from the menu through the app's own screens; the printer is the stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestDevice.CameraPicture.class)
public class AffinityCheckTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Started in setUp for every test, and tests read its images to count what was printed.
     */
    private PrinterStandIn printer;
    private Application app;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        printer = TestDevice.setUpWithPrinter(tmp.newFolder());
    }

    @After
    public void tearDown() throws IOException {
        // Also clears the host and port properties, so no later test reaches a stopped printer.
        TestDevice.stopPrinter(printer);
    }

    // ---- how a user moves through the app ----

    private static void pressPositive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the main looper run so the button's effects happen before the test goes on.
        idle();
    }

    /**
     * next fails unless the affinity button started TopActivity. Each call builds a new
     * MainActivity, so a second call shows the Top screen as freshly opened.
     */
    private TopActivity top() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(menu.findViewById(R.id.buttonAffinity));
        return next(menu, TopActivity.class);
    }

    /** The camera screen, the camera app's photo, then the preview. */
    private PreviewActivity shoot(Activity from, Bitmap photo) throws IOException {
        // takePhoto answers the capture intent the camera screen started, and next then fails
        // unless a preview was started.
        CameraActivity camera = next(from, CameraActivity.class);
        takePhoto(camera, photo);
        return next(camera, PreviewActivity.class);
    }

    /** Sends the password in the open printer dialog and waits for the result dialog. */
    private void print() throws InterruptedException {
        // The password layout appears in the printer dialog once the app has reached the printer.
        // waitFor idles the looper between checks every 20 ms and fails after 30 seconds.
        waitFor(() -> inDialog(R.id.pass_word_layout) != null && inDialog(R.id.pass_word_layout).getVisibility() == View.VISIBLE);
        ((EditText) inDialog(R.id.pass_edit_text)).setText("1111");
        click(inDialog(R.id.pass_send_btn));
        // Done when the latest dialog is a showing AlertDialog without the password layout, that
        // is the result dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.pass_word_layout) == null);
    }

    private String dialogTitle() {
        // Reads the title view of an AppCompat alert dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    private static File write(Bitmap picture, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95, the same as takePhoto writes.
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private File savedDir() {
        // The app keeps its printed pictures in a folder named after the app inside its files
        // folder.
        return new File(app.getFilesDir(), app.getString(R.string.app_name));
    }

    // ---- the jobs ----

    @Test
    public void tutorialShowsOnceAndTheGalleryWaitsForAnOldEnoughPicture() throws IOException {
        TopActivity top = top();
        ViewGroup screen = (ViewGroup) top.findViewById(R.id.fragment_container).getParent();
        // Two children while the tutorial is shown, and clicking the second removes it.
        assertEquals(2, screen.getChildCount());
        click(screen.getChildAt(1));
        assertEquals(1, screen.getChildCount());
        // With no saved picture the gallery button is off.
        assertFalse(top.findViewById(R.id.gallery_button).isEnabled());

        // a picture printed just now is not shown yet; one printed five minutes ago is
        savedDir().mkdirs();
        write(photo(Color.GREEN), new File(savedDir(), "2024-05-06_101010_" + System.currentTimeMillis() + ".jpg"));
        assertFalse(top().findViewById(R.id.gallery_button).isEnabled());
        // Only the millisecond part differs, by 300000. The date at the front is what the gallery
        // later shows as its label.
        write(photo(Color.GREEN), new File(savedDir(), "2024-05-06_100510_" + (System.currentTimeMillis() - 300000) + ".jpg"));
        top = top();
        assertTrue(top.findViewById(R.id.gallery_button).isEnabled());
        // A new Top screen still has one child, so the tutorial is not shown a second time.
        assertEquals(1, ((ViewGroup) top.findViewById(R.id.fragment_container).getParent()).getChildCount());
    }

    @Test
    public void oneShotTakesTheFirstPersonFromTheCameraAndTheSecondFromTheAlbum() throws IOException {
        TopActivity top = top();
        click(top.findViewById(R.id.start_button));
        SelectPhotoTypeActivity select = next(top, SelectPhotoTypeActivity.class);
        // the photo source dialog cancelled once: still the first person's photo
        click(select.findViewById(R.id.one_shot_img_btn));
        // After cancelling the source dialog, choosing one-shot again must still lead to the
        // camera for the first person.
        click(inDialog(R.id.cancel_img_btn));
        click(select.findViewById(R.id.one_shot_img_btn));
        click(inDialog(R.id.shot_img_btn));
        PreviewActivity preview = shoot(select, photo(Color.RED));
        // The preview shows the one-person guide, identified by the resource its drawable was
        // created from.
        assertEquals(R.drawable.image_photo_one_guide, shadowOf(((ImageView) preview.findViewById(R.id.frame_layout)).getDrawable()).getCreatedFromResId());
        click(preview.findViewById(R.id.next_img_btn));
        // Next stores the first photo in the preferences, and a point well inside it must stay
        // near red after the JPEG round trip.
        assertTrue(near(stored(R.string.preferences_key_bitmap_photo_one).getPixel(100, 100), Color.RED));

        // the second person from the album: a photo saved upside down (EXIF), turned right once more in the dialog
        Bitmap album = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        album.eraseColor(Color.BLUE);
        // The zero pixels fill rows 0 to 99 across all 300 columns.
        album.setPixels(new int[300 * 100], 0, 300, 0, 0, 300, 100); // black band at the top
        File file = write(album, tmp.newFile("album.jpg"));
        ExifInterface exif = new ExifInterface(file.getPath());
        // ROTATE_180 makes readers turn the picture over, so shown upright the band lies at the
        // bottom.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
        exif.saveAttributes();
        // Becomes album row 1 with id 1 in Media, which is the id performItemClick passes.
        Media.photos.add(file);
        click(inDialog(R.id.camera_roll_img_btn));
        CameraRollActivity roll = next(preview, CameraRollActivity.class);
        GridView grid = roll.findViewById(R.id.camera_roll_grid_view);
        grid.performItemClick(grid.getChildAt(0), 0, 1);
        // Opens the rotation dialog: one right turn, then the decision button moves on to the
        // preview.
        click(roll.findViewById(R.id.right_img_btn));
        click(inDialog(R.id.right_rotation_txt_btn));
        click(inDialog(R.id.decision_txt_btn));
        preview = next(roll, PreviewActivity.class);
        // upside down, then a quarter turn right: the black band is on the left
        Bitmap second = ((android.graphics.drawable.BitmapDrawable) ((ImageView) preview.findViewById(R.id.custom_image_view)).getDrawable()).getBitmap();
        // Turned a quarter, 300 by 400 becomes 400 wide by 300 high. At mid-height, x = 20 falls
        // in the band and width - 20 in the blue.
        assertTrue(second.getWidth() > second.getHeight());
        assertTrue(near(second.getPixel(20, second.getHeight() / 2), Color.BLACK));
        assertTrue(near(second.getPixel(second.getWidth() - 20, second.getHeight() / 2), Color.BLUE));

        // printed the other way up; choosing "upright" first leaves the upright photo as it is
        click(preview.findViewById(R.id.reversal_img_btn));
        // Upright leaves the capture layout at 0 degrees. Reverse then turns the frame and capture
        // layouts to 180, and cancel closes the dialog keeping that choice.
        click(inDialog(R.id.normal_img_btn));
        assertEquals(0f, preview.findViewById(R.id.capture_layout).getRotation(), 0);
        click(inDialog(R.id.reverse_img_btn));
        assertEquals(180f, preview.findViewById(R.id.frame_main_layout).getRotation(), 0);
        assertEquals(180f, preview.findViewById(R.id.capture_layout).getRotation(), 0);
        click(inDialog(R.id.cancel_img_btn));
        click(preview.findViewById(R.id.next_img_btn));
        QuestionActivity questions = next(preview, QuestionActivity.class);
        // 2 is the photo type of this path, one camera photo and one album photo, while the
        // two-shot test expects 5.
        assertEquals(2, questions.mSelectPhotoType);
        assertTrue(PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_two_rotate, false));
        // The default is true, so this passes only if the app stored false for the first photo.
        assertFalse(PreferencesUtil.getBoolean(R.string.preferences_key_bitmap_photo_one_rotate, true));
        assertNotNull(stored(R.string.preferences_key_bitmap_photo_two));
    }

    @Test
    public void twoShotTakesOnePhotoOfBothAndZooms() throws IOException {
        TopActivity top = top();
        click(top.findViewById(R.id.start_button));
        SelectPhotoTypeActivity select = next(top, SelectPhotoTypeActivity.class);
        click(select.findViewById(R.id.two_shot_img_btn));
        click(inDialog(R.id.shot_img_btn));
        // white, with a black square in the middle third
        Bitmap photo = photo(Color.WHITE);
        // Stride 100 at x 100, y 133, 100 wide and 134 high covers x 100 to 199 and y 133 to 266
        // of the 300 by 400 photo.
        photo.setPixels(new int[100 * 134], 0, 100, 100, 133, 100, 134);
        PreviewActivity preview = shoot(select, photo);
        assertEquals(R.drawable.image_photo_two_guide, shadowOf(((ImageView) preview.findViewById(R.id.frame_layout)).getDrawable()).getCreatedFromResId());

        // pinch open around the middle
        View image = preview.findViewById(R.id.custom_image_view);
        // spread is half the view height, the final distance of each finger from the centre.
        float x = image.getWidth() / 2f, y = image.getHeight() / 2f, spread = image.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The first finger goes down 10 px left of centre, and pinch adds the second 10 px right
        // as pointer index 1.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x - 10, y, 0));
        image.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 10));
        // The fingers move from 20 px apart to a full view height apart, a zoom in about the
        // centre.
        image.dispatchTouchEvent(pinch(t, MotionEvent.ACTION_MOVE, x, y, spread));
        click(preview.findViewById(R.id.next_img_btn));
        QuestionActivity questions = next(preview, QuestionActivity.class);
        assertEquals(5, questions.mSelectPhotoType);
        // Before the zoom, 3/10 of the width lay left of the square, which starts at 1/3. After
        // zooming about the centre it must be black.
        Bitmap stored = stored(R.string.preferences_key_bitmap_photo_one);
        // the black square now reaches past a third of the width
        assertTrue(near(stored.getPixel(stored.getWidth() * 3 / 10, stored.getHeight() / 2), Color.BLACK));
    }

    /** Two-shot from the menu: one camera photo of both, optionally printed the other way up. */
    private QuestionActivity twoShot(Bitmap photo, boolean reversed) throws IOException {
        TopActivity top = top();
        click(top.findViewById(R.id.start_button));
        SelectPhotoTypeActivity select = next(top, SelectPhotoTypeActivity.class);
        click(select.findViewById(R.id.two_shot_img_btn));
        click(inDialog(R.id.shot_img_btn));
        PreviewActivity preview = shoot(select, photo);
        // Reversing means the reverse choice, then cancel, as in the one-shot test.
        if (reversed) {
            click(preview.findViewById(R.id.reversal_img_btn));
            click(inDialog(R.id.reverse_img_btn));
            click(inDialog(R.id.cancel_img_btn));
        }
        click(preview.findViewById(R.id.next_img_btn));
        return next(preview, QuestionActivity.class);
    }

    private Bitmap savedPicture() {
        File[] saved = savedDir().listFiles();
        // Exactly one picture must have been saved, the one just printed.
        assertEquals(1, saved.length);
        return BitmapFactory.decodeFile(saved[0].getPath());
    }

    /**
     * Bar colour by level, index 0 to 5.
     */
    private static final int[] LEVEL_COLORS = {0xFF9E9E9E, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF2E7D32};

    /** The bar of column i reaches up to the level and no further. */
    private static void assertBar(Bitmap picture, int column, int level) {
        // Column 2 at level 3 gives x = 25 + 210 + 30 = 265 and top = 720 - 120 = 600. So y 610
        // must show the level colour and y 590 blue.
        int x = 25 + 105 * column + 30, top = 720 - 40 * level;
        assertTrue("column " + column, near(picture.getPixel(x, top + 10), LEVEL_COLORS[level]));
        assertTrue("column " + column, near(picture.getPixel(x, top - 10), Color.BLUE));
    }

    @Test
    public void fullDiagnosisAsksBothPeopleThenPrintsTheChartAndNotifies() throws Exception {
        QuestionActivity questions = twoShot(photo(Color.BLUE), false);
        // Yes in the dialog starts the full diagnosis, where each person answers five questions.
        click(questions.findViewById(R.id.diagnosis_img_btn));
        click(inDialog(R.id.yes_img_btn));
        // The second person's answers, paired with the first person's five no1 answers.
        int[] answers = {R.id.ans_question_no1, R.id.ans_question_no2, R.id.ans_question_no3, R.id.ans_question_no4, R.id.ans_question_no4};
        for (int i = 0; i < 5; i++) {
            click(questions.findViewById(R.id.ans_question_no1));
        }
        // After the first person's fifth answer, the button for the second person appears and
        // print stays hidden.
        assertEquals(View.VISIBLE, questions.findViewById(R.id.next_start_img_btn).getVisibility());
        assertEquals(View.GONE, questions.findViewById(R.id.print_img_btn).getVisibility());
        click(questions.findViewById(R.id.next_start_img_btn));
        for (int answer : answers) {
            click(questions.findViewById(answer));
        }
        // After the second person's fifth answer, the next button is gone.
        assertEquals(View.GONE, questions.findViewById(R.id.next_start_img_btn).getVisibility());
        click(questions.findViewById(R.id.print_img_btn));
        print();
        assertEquals(app.getString(R.string.affinity_print_success_dialog_title), dialogTitle());

        // answer pairs (1,1) (1,2) (1,3) (1,4) (1,4): 20+16+12+8+8 = 64 points, frame 4
        Bitmap picture = savedPicture();
        assertEquals(600, picture.getWidth());
        assertEquals(800, picture.getHeight());
        // Each step between the two answers lowers the level by one: (1,1) 5, (1,2) 4, (1,3) 3,
        // (1,4) 2. The points above are 4 per level.
        int[] levels = {5, 4, 3, 2, 2};
        for (int i = 0; i < 5; i++) {
            assertBar(picture, i, levels[i]);
        }
        // x 4 at mid-height checks the left edge against one fixed colour, and (300, 300) still
        // shows the blue photo.
        assertTrue(near(picture.getPixel(4, 400), 0xFFFFA726));
        assertTrue(near(picture.getPixel(300, 300), Color.BLUE));
        assertEquals(1, printer.images.size());

        // the notification four minutes later
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(app.getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm();
        // The four minutes are 240000 ms, and the lower 230000 leaves room for time spent in the
        // test.
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() > 230000);
        // Firing the alarm's PendingIntent by hand, then idling, lets the app post its
        // notification.
        alarm.operation.send();
        idle();
        android.app.Notification notification = shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.affinity_gallery_notification_title), notification.extras.getString(android.app.Notification.EXTRA_TITLE));

        // Dismissing the success dialog leads back to the Top screen.
        pressPositive();
        next(questions, TopActivity.class);
    }

    @Test
    public void quickDiagnosisPrintsAtOnceTurnedOver() throws Exception {
        // Reversed, and the quick diagnosis prints without asking questions.
        QuestionActivity questions = twoShot(photo(Color.BLUE), true);
        click(questions.findViewById(R.id.one_shot_diagnosis_img_btn));
        print();
        assertEquals(app.getString(R.string.affinity_print_success_dialog_title), dialogTitle());
        // turned over: the bars stand at the top, the bottom left shows the photo
        Bitmap picture = savedPicture();
        // When upright, (55, 715) lies at the foot of column 0's bar. Turned 180 degrees, that bar
        // point moves to (600 - 1 - 55, 800 - 1 - 715) = (544, 84), which must not be blue, while
        // (55, 715) shows the blue photo.
        assertFalse(near(picture.getPixel(600 - 1 - 55, 800 - 1 - 715), Color.BLUE));
        assertTrue(near(picture.getPixel(55, 715), Color.BLUE));
        assertEquals(1, printer.images.size());
    }

    @Test
    public void galleryShowsOpensReprintsSavesAndDeletesAPicture() throws Exception {
        savedDir().mkdirs();
        File saved = write(photo(Color.GREEN), new File(savedDir(), "2024-05-06_100510_" + (System.currentTimeMillis() - 300000) + ".jpg"));
        TopActivity top = top();
        click(top.findViewById(R.id.gallery_button));
        GalleryActivity gallery = next(top, GalleryActivity.class);
        GridView grid = gallery.findViewById(R.id.gallery_grid_view);
        assertEquals(1, grid.getCount());
        // The label is the date from the front of the file name, with slashes.
        assertEquals("2024/05/06", ((TextView) grid.getChildAt(0).findViewById(R.id.gallery_name_text)).getText().toString());
        // Position 0 and id 0, then idle lets the opened picture show.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();

        // Reprinting sends the saved picture again and keeps the file.
        click(gallery.findViewById(R.id.re_print_img_btn));
        print();
        assertEquals(app.getString(R.string.affinity_print_success_dialog_title), dialogTitle());
        pressPositive();
        assertTrue(saved.exists());
        assertEquals(1, printer.images.size());

        click(gallery.findViewById(R.id.save_img_btn));
        // Save copies the file under the same name into the directory_name folder on external
        // storage and records its absolute path in the media store insert.
        File exported = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.directory_name) + "/" + saved.getName());
        assertTrue(near(BitmapFactory.decodeFile(exported.getPath()).getPixel(150, 200), Color.GREEN));
        assertEquals(exported.getAbsolutePath(), Media.inserted.get(0).getAsString(MediaStore.MediaColumns.DATA));
        pressPositive();
        assertTrue(saved.exists());

        // After confirming, the saved file is gone and the gallery returns to the Top screen.
        click(gallery.findViewById(R.id.right_img_btn));
        pressPositive();
        assertFalse(saved.exists());
        next(gallery, TopActivity.class);
    }

    /**
     * Builds one two-finger event with pointer ids 0 and 1, half to the left and right of (x, y),
     * timed 100 ms after downTime. The remaining arguments set meta state, buttons, precision,
     * device, edges, source and flags to 0 or 1.
     */
    private static MotionEvent pinch(long downTime, int action, float x, float y, float half) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            coords[i].x = i == 0 ? x - half : x + half;
            coords[i].y = y;
        }
        return MotionEvent.obtain(downTime, downTime + 100, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
