/*
 * Drives the QR reader activity end to end under Robolectric. Each test starts the reader and
 * fires the creation of its preview surface by hand. It then pushes one camera frame holding a QR
 * code, either a printed card's image from standIns.printer or a code encoded here with ZXing. The
 * outcomes checked are the card saved to files and shown in the album, the read-error dialog and
 * its OK leading to the top screen, or no reaction at all.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.qr_load;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.BusinessCardStandIns;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.album.BusinessAlbumActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.top.BusinessTopActivity;
import com.google.android.gms.vision.CameraSource;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

/**
 * Native graphics give the bitmaps real pixels, which the colour check on the received front image
 * reads.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BusinessQRReaderActivityTest {

    /**
     * As a JUnit rule it is set up around each test; it supplies the backend records, the printed
     * images and the helpers waitFor, dialog and jpeg.
     */
    @Rule
    public BusinessCardStandIns standIns = new BusinessCardStandIns();
    /**
     * Set by startReader, which each test calls before showFrame, since showFrame finds the camera
     * through it.
     */
    private Activity reader;

    /** A back camera and its permission. */
    @Before
    public void camera() {
        // Grants the camera permission and registers a back-facing camera at index 0 with
        // Robolectric before each test, so a camera is present and allowed when the reader starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** The reader, started with its preview surface made. */
    private void startReader() {
        // Robolectric never creates a real surface, so each callback registered on the preview's
        // fake holder is told the surface was created; whatever the reader starts on that event
        // runs here.
        reader = Robolectric.setupActivity(BusinessQRReaderActivity.class);
        SurfaceView preview = reader.findViewById(R.id.camera_preview);
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** The camera shows the reader a frame (NV21; the luminance of each pixel, no colour). */
    private void showFrame(BufferedImage picture) throws Exception {
        // Reaches the camera by reflection: first the private mCameraSource of the fragment in
        // layout_container, then that source's private mCamera. It reads reader, so startReader
        // must have run, and a renamed field breaks it with NoSuchFieldException.
        Field source = BusinessQRReaderFragment.class.getDeclaredField("mCameraSource");
        source.setAccessible(true);
        Field camera = CameraSource.class.getDeclaredField("mCamera");
        camera.setAccessible(true);
        Camera c = (Camera) camera.get(source.get(reader.getFragmentManager().findFragmentById(R.id.layout_container)));
        int w = picture.getWidth(), h = picture.getHeight();
        Camera.Parameters parameters = c.getParameters();
        // The preview size is set to the picture's, so the frame is read with the width and height
        // the buffer was laid out in.
        parameters.setPreviewSize(w, h);
        c.setParameters(parameters);
        // NV21 is a full-size luminance plane followed by a half-height plane of interleaved
        // chroma, so a 300x300 picture takes 90000 + 45000 = 135000 bytes; 128 in every chroma
        // byte means no colour.
        byte[] nv21 = new byte[w * h * 3 / 2];
        Arrays.fill(nv21, (byte) 128);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = picture.getRGB(x, y);
                // Luminance uses the usual 299/587/114 weights per thousand: pure red (255, 0, 0)
                // gives 255 * 299 / 1000 = 76, and white gives 255, which the byte cast stores as
                // -1.
                nv21[y * w + x] = (byte) ((((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000);
            }
        }
        // The shadow delivers the buffer to the preview callback set on the camera, as one frame.
        shadowOf(c).invokePreviewCallback(nv21);
    }

    private static BufferedImage qrCode(String text) throws Exception {
        // The UTF-8 hint lets non-ASCII text, as in unknownIdGetsTheReadError, be encoded.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // A set module becomes black and an unset one white, over the full 300x300 image
                // the writer was asked for.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        return image;
    }

    /** The QR code of a printed card brings that card, front and back, into the received-card album. */
    @Test
    public void printedCardsQrCodeReceivesTheCard() throws Exception {
        standIns.printNewCard("Jiro", BusinessCardStandIns.jpeg(600, 800, Color.RED), BusinessCardStandIns.jpeg(600, 800, Color.BLUE));
        // The card's record is taken before reading, so its objectId and stored file names predict
        // the files the reader must save.
        JsonObject record = standIns.backend.records("Namecard").get(0);
        startReader();
        showFrame(ImageIO.read(standIns.printer.images.get(0)));
        // The test treats the reader finishing as the end of its handling of the card.
        BusinessCardStandIns.waitFor(reader::isFinishing);

        String id = record.get("objectId").getAsString();
        File cards = new File(reader.getFilesDir(), reader.getString(R.string.business_file_name));
        // Saved names follow <objectId>_Front_<title>_<frontFileName>, and Back likewise; the
        // title is the one printNewCard gave the card.
        assertTrue(new File(cards, id + "_Front_Title of Jiro_" + record.get("frontFileName").getAsString()).isFile());
        assertTrue(new File(cards, id + "_Back_Title of Jiro_" + record.get("backFileName").getAsString()).isFile());

        // The album is built from the intent the reader started, so it gets whatever extras the
        // reader put in it.
        Activity album = Robolectric.buildActivity(BusinessAlbumActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
        GridView grid = album.findViewById(R.id.business_album_grid);
        BusinessCardStandIns.waitFor(() -> grid.getAdapter().getCount() == 1);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("Title of Jiro", ((TextView) cell.findViewById(R.id.business_album_view_txt)).getText().toString());
        grid.performItemClick(cell, 0, 0);
        BusinessCardStandIns.waitFor(() -> album.findViewById(R.id.front_img) != null);
        ImageView front = album.findViewById(R.id.front_img), back = album.findViewById(R.id.back_img);
        assertEquals(View.VISIBLE, front.getVisibility());
        // ORing 0x0F0F0F into both sides drops the low four bits of each channel, which allows for
        // JPEG error: a decoded 0xFFF80304 becomes 0xFFFF0F0F, equal to red's 0xFFFF0F0F. The
        // point (300, 600) is at mid-width, three quarters of the way down the 600x800 front.
        assertEquals(Color.RED | 0x0F0F0F, ((BitmapDrawable) front.getDrawable()).getBitmap().getPixel(300, 600) | 0x0F0F0F);
        // The reverse button flips the view to the back image.
        album.findViewById(R.id.reverse_img_btn).performClick();
        assertEquals(View.VISIBLE, back.getVisibility());
        assertNotNull(((BitmapDrawable) back.getDrawable()).getBitmap());
    }

    /** A card whose front image the backend has lost is not half received: the reader shows its error. */
    @Test
    public void cardWithoutItsFrontImageGetsTheReadError() throws Exception {
        standIns.printNewCard("Jiro", BusinessCardStandIns.jpeg(600, 800, Color.RED), BusinessCardStandIns.jpeg(600, 800, Color.BLUE));
        // Deletes the front file directly through the backend's REST API at the URL in the
        // ncmb.api.url property; the 200 check makes sure it is gone before the reader looks.
        HttpURLConnection delete = (HttpURLConnection) new URL(System.getProperty("ncmb.api.url") + "/files/"
                + standIns.backend.records("Namecard").get(0).get("frontFileName").getAsString()).openConnection();
        delete.setRequestMethod("DELETE");
        assertEquals(200, delete.getResponseCode());
        startReader();
        showFrame(ImageIO.read(standIns.printer.images.get(0)));
        // The read error shows as a NormalDialogFragment; waitFor polls until it appears.
        BusinessCardStandIns.waitFor(() -> BusinessCardStandIns.dialog(reader) instanceof NormalDialogFragment);
        assertEquals(reader.getString(R.string.business_qr_read_error_message),
                ((TextView) BusinessCardStandIns.dialog(reader).getDialog().findViewById(android.R.id.message)).getText().toString());
    }

    /** A QR code without an id (even one with three ':' fields) is not a card: the reader goes on reading. */
    @Test
    public void qrCodeWithoutIdIsIgnored() throws Exception {
        startReader();
        // A URL with scheme, host:port and path splits into three ':' fields, none of them an id
        // field.
        showFrame(qrCode("https://example.com:8443/card"));
        // A check for absence cannot wait on a condition, so the test gives the reader half a
        // second and one more wait before asserting that nothing happened.
        Thread.sleep(500);
        BusinessCardStandIns.waitFor(() -> true);
        assertNull(BusinessCardStandIns.dialog(reader));
        assertFalse(reader.isFinishing());
    }

    /** An id with no record gets the reader's error, whose OK goes back to the top. */
    @Test
    public void unknownIdGetsTheReadError() throws Exception {
        startReader();
        // Three lines, the last an id field naming a card that has no record.
        showFrame(qrCode("アプリはこちらから\nhttps://goo.gl/zG4mR8\nid:nosuchcard"));
        BusinessCardStandIns.waitFor(() -> BusinessCardStandIns.dialog(reader) instanceof NormalDialogFragment);
        Dialog error = BusinessCardStandIns.dialog(reader).getDialog();
        assertEquals(reader.getString(R.string.business_qr_read_error_message),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) error).getButton(Dialog.BUTTON_POSITIVE).performClick();
        BusinessCardStandIns.waitFor(() -> true);
        assertEquals(BusinessTopActivity.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
    }
}
