package com.elsadex.weldevikSHAREPARTY.businesscard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.TestDevice;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.last_preview.BusinessLastPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikPasswordDialogFragment;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.PrinterStandIn;
import standin.QrChartServer;

/** The backend, QR chart and printer (SP-2) stand-ins on 127.0.0.1, the app pointed at them, Wi-Fi on the printer. */
public class BusinessCardStandIns extends ExternalResource {
    public final TemporaryFolder tmp = new TemporaryFolder();
    public final BackendServer backend = new BackendServer();
    public final QrChartServer chart = new QrChartServer();
    public PrinterStandIn printer;

    @Override
    protected void before() throws Throwable {
        tmp.create();
        backend.start(0);
        backend.setSystemProperties();
        chart.start(0);
        chart.setSystemProperties();
        printer = new PrinterStandIn("SP-2", tmp.newFolder());
        System.setProperty("weldevik.printer.port", String.valueOf(printer.start(0)));
        TestDevice.onPrinterWifi();
    }

    @Override
    protected void after() {
        backend.stop();
        try {
            chart.stop();
            printer.stop();
        } catch (Exception ignored) {
        }
        tmp.delete();
    }

    /** Runs the main looper until the condition holds (the stand-ins answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    /** A JPEG of the given size: one colour with a black bar at the top, so orientation shows. */
    public static byte[] jpeg(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        Paint black = new Paint();
        black.setColor(Color.BLACK);
        new Canvas(bitmap).drawRect(0, 0, width, height / 8, black);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        return out.toByteArray();
    }

    /** The state the back preview leaves for the last preview: both sides being edited, in the preferences. */
    public static void editCard(String nickName, String title, byte[] front, byte[] back) {
        BusinessFrontModel frontModel = new BusinessFrontModel();
        frontModel.setFrontNickName(nickName);
        frontModel.setFrontTitle(title);
        BusinessBaseFragment.mFrontModel = frontModel;
        BusinessBaseFragment.mBackModel = new BusinessBackModel();
        PreferencesUtil.setPhotoData1(Base64.encodeToString(front, Base64.DEFAULT), R.string.preferences_key_bitmap_business_photo_front);
        PreferencesUtil.setPhotoData1(Base64.encodeToString(back, Base64.DEFAULT), R.string.preferences_key_bitmap_business_photo_back);
    }

    /** Prints a new card from the last preview, as the back preview's confirm button starts it. */
    public void printNewCard(String nickName, byte[] front, byte[] back) {
        editCard(nickName, "Title of " + nickName, front, back);
        print(Robolectric.setupActivity(BusinessLastPreviewActivity.class));
    }

    /** The last preview's print button, the tutorial's OK, the printer password, then the success dialog's OK. */
    public void print(Activity lastPreview) {
        lastPreview.findViewById(R.id.right_img_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        waitFor(() -> dialog(lastPreview) instanceof WeldevikPasswordDialogFragment
                && dialog(lastPreview).getDialog().findViewById(R.id.pass_word_layout).getVisibility() == View.VISIBLE);
        Dialog password = dialog(lastPreview).getDialog();
        ((EditText) password.findViewById(R.id.pass_edit_text)).setText(String.valueOf(printer.password));
        password.findViewById(R.id.pass_send_btn).performClick();
        waitFor(() -> dialog(lastPreview) instanceof NormalDialogFragment);
        // the print's callback saves the card after the dialog, on the SDK's print thread
        waitFor(() -> TestDevice.printJob() == null);
        ((AlertDialog) dialog(lastPreview).getDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastPreview.isFinishing());
    }

    /** The dialog the screen shows last (every app dialog has the same tag). */
    public static DialogFragment dialog(Activity activity) {
        return (DialogFragment) activity.getFragmentManager().findFragmentByTag(RootDialogFragment.DIALOG_FRAGMENT_NAME);
    }
}
