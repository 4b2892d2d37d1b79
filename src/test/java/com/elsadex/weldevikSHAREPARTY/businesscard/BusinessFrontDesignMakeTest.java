/*
 * Robolectric tests that drive the business-card screens the way a user would, moving from one
 * activity to the next with the TestDevice helpers and then checking the results. The results
 * checked are the side bitmaps stored in preferences, view layout parameters and the error
 * dialogs. The tests share state through the static front and back models on BusinessBaseFragment,
 * the PreferencesUtil photo keys and the Media.photos list, so each test sets up what it needs
 * before opening a screen. The CameraPicture shadow and native graphics mode let photos be taken,
 * drawn and compressed into real pixels.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard;

import static com.elsadex.weldevikSHAREPARTY.TestDevice.click;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.idle;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.inDialog;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.near;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.next;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.photo;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.stored;
import static com.elsadex.weldevikSHAREPARTY.TestDevice.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.MainActivity;
import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.TestDevice;
import com.elsadex.weldevikSHAREPARTY.TestDevice.Media;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.segment.NameCardTemplate;
import com.elsadex.weldevikSHAREPARTY.businesscard.segment.NameCardTemplateModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_cameraroll.BackCameraRollActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_design_list.BusinessBackListActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_photo_edit.BusinessBackPhotoEditActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_preview.BusinessBackPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.camera.CameraActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_create_design_list.BusinessFrontCreateDesignListActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_design_list.BusinessDesignAlbumActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_preview.BusinessFrontDesignPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.last_preview.BusinessLastPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_back_design.BusinessBackDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_front_design.BusinessFrontDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.photo_edit.BusinessPhotoEditActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.top.BusinessTopActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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
import org.robolectric.shadows.ShadowAlertDialog;

/** Making a card from the menu: template, front with a camera photo, back with an album photo, previews. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestDevice.CameraPicture.class)
public class BusinessFrontDesignMakeTest {

    /**
     * Gives each test a fresh folder; the album photo for the back side is written into it.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Used to read the expected error string and the blue segment colour from resources.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestDevice.setUpMedia();
        Media.idFirst = true;
        // Marks the business tutorial and service preferences as true before every test, so each
        // run starts from the same preference state.
        PreferencesUtil.putBoolean(true, R.string.preferences_key_tutorial_business);
        PreferencesUtil.putBoolean(true, R.string.preferences_key_service_business);
    }

    /**
     * Taps a grid item as the adapter would report it, passing the position as both position and
     * id. getChildAt counts only the laid-out children, so the position must be visible with the
     * grid at its top. The idle call runs the queued main-looper work so the resulting activity
     * start is recorded for next().
     */
    private static void pick(Activity activity, int grid, int position) {
        GridView view = activity.findViewById(grid);
        view.performItemClick(view.getChildAt(position), position, position);
        idle();
    }

    /** The template list reached from the menu. */
    private BusinessFrontCreateDesignListActivity designList() {
        // setup() takes the menu through create, start and resume. Each next() call then builds
        // the activity that the previous screen started, giving the route menu, top, design album,
        // template list.
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(menu.findViewById(R.id.buttonBusinessCard));
        BusinessTopActivity top = next(menu, BusinessTopActivity.class);
        click(top.findViewById(R.id.business_make_btn));
        BusinessDesignAlbumActivity album = next(top, BusinessDesignAlbumActivity.class);
        // The first album entry leads to the template list that the tests choose from.
        pick(album, R.id.business_front_list_grid, 0);
        return next(album, BusinessFrontCreateDesignListActivity.class);
    }

    /** The card area of the front editor: photo, template part, then the photo button and the two texts. */
    private static FrameLayout card(Activity make) {
        // The child indexes used below follow the order given above: 2 is the photo button, 3 the
        // title text and 4 the introduction text.
        return make.findViewById(R.id.front_capture_layout);
    }

    @Test
    public void makesACardFromTheMenu() throws IOException {
        // "Simple" tab: its first template is portrait 1-1 (text band at the bottom, photo window above)
        BusinessFrontCreateDesignListActivity list = designList();
        // View id 3 is the "Simple" tab; its grid holds six templates.
        click(list.findViewById(3));
        GridView grid = list.findViewById(R.id.business_front_list_grid);
        assertEquals(6, grid.getCount());
        pick(list, R.id.business_front_list_grid, 0);
        BusinessFrontDesignMakeActivity make = next(list, BusinessFrontDesignMakeActivity.class);
        ((EditText) make.findViewById(R.id.business_front_nickname_edit)).setText("Work");
        ((EditText) card(make).getChildAt(3)).setText("Ann Lee");
        ((EditText) card(make).getChildAt(4)).setText("Hello there");

        // the photo from the camera app, written to the URI the app handed over
        click(card(make).getChildAt(2));
        // The photo button opens a dialog, and the shot button inside it starts the camera screen.
        click(inDialog(R.id.shot_img_btn));
        CameraActivity camera = next(make, CameraActivity.class);
        takePhoto(camera, photo(Color.RED));
        BusinessPhotoEditActivity edit = next(camera, BusinessPhotoEditActivity.class);
        // Confirming the edit returns to the editor. The next check shows that the title typed
        // earlier survives that round trip.
        click(edit.findViewById(R.id.next_img_btn));
        make = next(edit, BusinessFrontDesignMakeActivity.class);
        assertEquals("Ann Lee", ((EditText) card(make).getChildAt(3)).getText().toString());
        // The right button composes the front, stores it under the front-photo key and opens the
        // front preview.
        click(make.findViewById(R.id.right_img_btn));

        // the front: the photo through the window, the name on the template's band
        Bitmap front = stored(R.string.preferences_key_bitmap_business_photo_front);
        // A portrait card is 3:4, so the height is the width times 4/3 within one pixel; for
        // example, 600 wide gives 800 high.
        assertEquals(front.getWidth() * 4 / 3, front.getHeight(), 1);
        // A point at mid-width, a third of the way down, falls in the photo window, so it shows
        // the red photo.
        assertTrue(near(front.getPixel(front.getWidth() / 2, front.getHeight() / 3), Color.RED));
        // The bottom-right corner lies in the template's text band, so it shows the band colour.
        // Sampling 3 pixels in keeps the check off the outermost edge.
        assertTrue(near(front.getPixel(front.getWidth() - 3, front.getHeight() - 3), 0xFFFFF59D));
        BusinessFrontDesignPreviewActivity preview = next(make, BusinessFrontDesignPreviewActivity.class);
        // back to the editor: it shows the photo again, not the finished front
        click(preview.findViewById(R.id.left_img_btn));
        make = next(preview, BusinessFrontDesignMakeActivity.class);
        Bitmap photo = ((BitmapDrawable) ((ImageView) make.findViewById(R.id.photo_image_view)).getDrawable()).getBitmap();
        // The same corner is red here rather than the band colour, which proves the view holds the
        // camera photo and not the composed front.
        assertTrue(near(photo.getPixel(photo.getWidth() - 3, photo.getHeight() - 3), Color.RED));
        click(make.findViewById(R.id.right_img_btn));
        preview = next(make, BusinessFrontDesignPreviewActivity.class);
        // The nickname typed in the editor becomes the preview's title.
        assertEquals("Work", ((TextView) preview.findViewById(R.id.preview_text_title)).getText().toString());
        click(preview.findViewById(R.id.business_next_btn));

        // a new back: heading, introduction, a photo from the album cut round, blue
        BusinessBackListActivity backs = next(preview, BusinessBackListActivity.class);
        pick(backs, R.id.business_back_list_grid, 0);
        BusinessBackDesignMakeActivity back = next(backs, BusinessBackDesignMakeActivity.class);
        ((EditText) back.findViewById(R.id.editText)).setText("Hobbies");
        ((EditText) back.findViewById(R.id.editText2)).setText("Hiking and tea");
        // The file is added to Media.photos before the camera roll opens, so it appears as the
        // roll's first item.
        File album = tmp.newFile("album.jpg");
        Media.photos.add(album);
        photo(Color.GREEN).compress(Bitmap.CompressFormat.JPEG, 95, new FileOutputStream(album));
        // Writing an explicit normal EXIF orientation means the file carries a defined orientation
        // tag.
        ExifInterface exif = new ExifInterface(album.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
        exif.saveAttributes();
        click(back.findViewById(R.id.image_add_button));
        click(inDialog(R.id.camera_roll_img_btn));
        BackCameraRollActivity roll = next(back, BackCameraRollActivity.class);
        pick(roll, R.id.camera_roll_grid_view, 0);
        click(roll.findViewById(R.id.right_img_btn));
        click(inDialog(R.id.decision_txt_btn));
        BusinessBackPhotoEditActivity cut = next(roll, BusinessBackPhotoEditActivity.class);
        click(cut.findViewById(R.id.next_img_btn));
        // The round cut leaves the corners transparent (pixel 2,2 has alpha 0) and keeps the green
        // photo at the centre.
        Bitmap round = stored(R.string.preferences_key_bitmap_business_photo_mask_back);
        assertEquals(0, Color.alpha(round.getPixel(2, 2)));
        assertTrue(near(round.getPixel(round.getWidth() / 2, round.getHeight() / 2), Color.GREEN));
        back = next(cut, BusinessBackDesignMakeActivity.class);
        // View id 11 is the colour choice; the check below expects blue at the left edge of the
        // stored back.
        click(back.findViewById(11));
        click(back.findViewById(R.id.business_back_make_next_button));
        Bitmap backSide = stored(R.string.preferences_key_bitmap_business_photo_back);
        assertTrue(near(backSide.getPixel(backSide.getWidth() / 2, backSide.getHeight() / 2), Color.GREEN));
        // A point 3 pixels from the left at mid-height lies outside the photo, so it must match
        // the blue segment colour resource.
        assertTrue(near(backSide.getPixel(3, backSide.getHeight() / 2), app.getResources().getColor(R.color.business_color_segment_blue)));

        // back preview, then the last preview turns between the two sides
        BusinessBackPreviewActivity backPreview = next(back, BusinessBackPreviewActivity.class);
        click(backPreview.findViewById(R.id.right_img_btn));
        BusinessLastPreviewActivity last = next(backPreview, BusinessLastPreviewActivity.class);
        View frontImage = last.findViewById(R.id.business_last_design_preview_image);
        View backImage = last.findViewById(R.id.business_last_design_preview_back_image);
        assertEquals(View.VISIBLE, frontImage.getVisibility());
        // The rotation button swaps the sides: the front image is hidden and the back image is
        // shown.
        click(last.findViewById(R.id.rotation_img_btn));
        assertEquals(View.GONE, frontImage.getVisibility());
        assertEquals(View.VISIBLE, backImage.getVisibility());
    }

    @Test
    public void templateWindowIsScaledToTheCardAndThePhotoFrame() {
        // landscape 1-1: the photo takes the left half (640 of 1280), the title starts at x 675, y 293
        NameCardTemplateModel template = NameCardTemplate.all[15];
        // The template reaches the editor through the "nameCardTemplateModel" extra. The photo
        // editor below is opened with the same intent.
        Intent intent = new Intent().putExtra("nameCardTemplateModel", template);
        BusinessFrontDesignMakeActivity make = Robolectric.buildActivity(BusinessFrontDesignMakeActivity.class, intent).setup().get();
        idle();
        // Template coordinates are in a 1280-wide space. For example, a card 640 wide gives a
        // scale of 0.5, a 320 by 480 photo button and title margins of 337 and 146, because the
        // int casts truncate 337.5 and 146.5.
        float scale = card(make).getWidth() / 1280f;
        // The landscape card is 4:3, so its height is three quarters of its width within one
        // pixel. The button's 960 is therefore the full template height.
        assertEquals(card(make).getWidth() * 3 / 4, card(make).getHeight(), 1);
        FrameLayout.LayoutParams button = (FrameLayout.LayoutParams) card(make).getChildAt(2).getLayoutParams();
        assertEquals((int) (640 * scale), button.width);
        assertEquals((int) (960 * scale), button.height);
        FrameLayout.LayoutParams title = (FrameLayout.LayoutParams) card(make).getChildAt(3).getLayoutParams();
        assertEquals((int) (675 * scale), title.leftMargin);
        assertEquals((int) (293 * scale), title.topMargin);

        // placing the photo: it covers the same left half of the frame
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo(Color.RED).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // The edit screen is opened with a red JPEG already stored, Base64-encoded, under the
        // front-photo key.
        PreferencesUtil.setPhotoData1(Base64.encodeToString(jpeg.toByteArray(), Base64.DEFAULT), R.string.preferences_key_bitmap_business_photo_front);
        BusinessPhotoEditActivity edit = Robolectric.buildActivity(BusinessPhotoEditActivity.class, intent).setup().get();
        idle();
        View frame = edit.findViewById(R.id.frame_layout);
        View photo = edit.findViewById(R.id.custom_image_view);
        // The placed photo fills the left half of the frame at full height, matching the 640 by
        // 960 window.
        assertEquals(frame.getWidth() / 2, photo.getWidth(), 1);
        assertEquals(frame.getHeight(), photo.getHeight());
    }

    @Test
    public void everyFieldAndThePhotoAreRequired() {
        // front: a photo, a name and a title, but no introduction
        BusinessFrontModel model = new BusinessFrontModel();
        model.setFrontNickName("Work");
        model.setFrontTitle("Ann Lee");
        // Marks the front as already having a photo, so the only empty field is the introduction.
        model.setFrontSetImage(true);
        // The editor reads this static model, which is how the test pre-fills the front without
        // going through the camera.
        BusinessBaseFragment.mFrontModel = model;
        Intent intent = new Intent().putExtra("nameCardTemplateModel", NameCardTemplate.all[0]);
        BusinessFrontDesignMakeActivity make = Robolectric.buildActivity(BusinessFrontDesignMakeActivity.class, intent).setup().get();
        idle();
        click(make.findViewById(R.id.right_img_btn));
        assertEquals(app.getString(R.string.business_design_make_empty_error_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // With a field empty, the error dialog is shown and no activity is started.
        assertEquals(null, shadowOf(make).getNextStartedActivity());
        ((EditText) card(make).getChildAt(4)).setText("Hello");
        click(make.findViewById(R.id.right_img_btn));
        // Once the introduction is filled in, the same button opens the front preview.
        assertEquals(BusinessFrontDesignPreviewActivity.class.getName(), shadowOf(make).getNextStartedActivity().getComponent().getClassName());

        // back: heading and introduction, but no photo
        BusinessBaseFragment.mBackModel = null;
        BusinessBackDesignMakeActivity back = Robolectric.buildActivity(BusinessBackDesignMakeActivity.class, intent).setup().get();
        idle();
        ((EditText) back.findViewById(R.id.editText)).setText("Hobbies");
        ((EditText) back.findViewById(R.id.editText2)).setText("Tea");
        // Without this reset, the latest alert would still be the front's error dialog, and the
        // check below would pass even if the back showed no dialog.
        ShadowAlertDialog.reset();
        click(back.findViewById(R.id.business_back_make_next_button));
        assertEquals(app.getString(R.string.business_design_make_empty_error_message),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(null, shadowOf(back).getNextStartedActivity());
    }
}
