/*
 * Holds fragment behavior shared by the affinity screens: permission results, combining stored
 * photos with a frame into one bitmap, and turning print results into dialogs. A callback object
 * routes both print outcomes into weldevikPrint and weldevikPrintCancel, which build a DialogModel
 * and show it through showPrintDialog. A successful print sets mIsSuccess, and any later click on
 * a normal dialog then starts MainActivity with CLEAR_TOP. savePhotoData reads Base64 image data
 * from preferences and needs the host activity to be a QuestionActivity.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.elsadex.weldevikSHAREPARTY.MainActivity;
import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.question.QuestionActivity;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootFragment;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikManagerCallback;
import com.elsadex.weldevikSHAREPARTY.common.NotificationUtil;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.common.RuntimePermissionUtil;

/**
 * フラグメント共通処理
 */
abstract public class BaseFragment extends RootFragment {

    /**
     * Intent extra key for the photo type; CameraFragment reads it and forwards it to the preview
     * screen.
     */
    protected static final String SELECT_PHOTO_TYPE = "SELECT_PHOTO_TYPE";
    protected static final int AFFINITY_MIN_NO = 1;
    protected static final int AFFINITY_MAX_NO = 5;
    protected static final int AFFINITY_ALREADY_NO = 999;

    protected Bitmap mSaveBitmap;
    /**
     * Set only by a successful weldevikPrint and never cleared in this class. After one success,
     * every later normal-dialog click navigates to MainActivity.
     */
    private boolean mIsSuccess = false;

    /**
     * Forwards printer results to weldevikPrint and weldevikPrintCancel, so subclasses can override
     * the handling.
     */
    protected WeldevikManagerCallback mWeldevikManagerCallback = new WeldevikManagerCallback() {

        @Override
        public void FinishWeldevikPrinting(boolean result) {
            weldevikPrint(result);
        }

        @Override
        public void FinishCancelWeldevikPrinting(boolean result) {
            weldevikPrintCancel(result);
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled. An empty grantResults array falls through with neither
        // the alert nor onPermissionSuccess.
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                if (!RuntimePermissionUtil.checkGrantResults(grantResults)) {
                    // 拒否した場合は処理をしない
                    Handler handler = new Handler();
                    // The alert is posted to a Handler instead of being shown inline, so it runs
                    // on a later pass of the current looper.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String msg;
                            // Only the first requested permission picks the message: the storage
                            // text for WRITE_EXTERNAL_STORAGE and the camera text for anything
                            // else.
                            if (permissions[0].contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                msg = getString(R.string.operation_storage);
                            } else {
                                msg = getString(R.string.operation_camera);
                            }
                            RuntimePermissionUtil.showAlertDialog(getFragmentManager(), msg);
                        }
                    });
                    return;
                }
                // Reached only when checkGrantResults accepts the results.
                onPermissionSuccess();
            }
        }
    }

    /**
     * パーミッション取得後キックするコールバック
     */
    protected void onPermissionSuccess() {
        // 必要ならoverride
    }

    /**
     * Every print-outcome dialog goes through here and is shown under the same fragment tag.
     */
    protected void showPrintDialog(DialogModel dialogModel) {
        NormalDialogFragment dialog = NormalDialogFragment.newInstance(dialogModel);
        dialog.show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
    }


    protected Bitmap savePhotoData() {

        // The frame bitmap depends on the host's mAnswerPoint. The cast fails unless this fragment
        // sits in a QuestionActivity.
        Bitmap filter = Util.createFrame(getActivity(), ((QuestionActivity)getActivity()).mAnswerPoint);
        // The output is fixed at 600x800 ARGB_8888, and both photo layouts and the frame are drawn
        // into it from the origin.
        Bitmap baseBitmap = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        Canvas baseCanvas = new Canvas(baseBitmap);
        Bitmap bitmapOne;
        Bitmap bitmapTwo;
        // Photo one is read back from preferences as Base64 and stretched to 600x800 whatever its
        // aspect ratio.
        byte[] bitmapByteOne = Base64.decode(PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_photo_one,""), Base64.DEFAULT);
        bitmapOne = BitmapFactory.decodeByteArray(bitmapByteOne, 0, bitmapByteOne.length);
        bitmapOne = Bitmap.createScaledBitmap(bitmapOne, 600, 800, true);

        if(((QuestionActivity)getActivity()).mSelectPhotoType == 2){
            // 各写真の中央部分を半分の幅で左右に並べる
            Bitmap copyBmp = Bitmap.createBitmap(bitmapOne, (bitmapOne.getWidth() / 2) - 150,
                    0, 300, bitmapOne.getHeight());
            // After scaling to width 600, the crop x is 600/2 - 150 = 150, so the 300-wide strip
            // covers x 150 to 449 and fills the left half.
            baseCanvas.drawBitmap(copyBmp, 0, 0, new Paint());

            byte[] bitmapByteTwo = Base64.decode(PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_photo_two,""), Base64.DEFAULT);
            bitmapTwo = BitmapFactory.decodeByteArray(bitmapByteTwo, 0, bitmapByteTwo.length);
            bitmapTwo = Bitmap.createScaledBitmap(bitmapTwo, 600, 800, true);
            Bitmap copyBmp2 = Bitmap.createBitmap(bitmapTwo, (bitmapTwo.getWidth() / 2) - 150,
                    0, 300, bitmapTwo.getHeight());
            // Photo two's middle strip is drawn at x 300, which fills the right half.
            baseCanvas.drawBitmap(copyBmp2, 300, 0, new Paint());
        }else{
            // For any type other than 2, only photo one fills the canvas.
            bitmapOne = Bitmap.createScaledBitmap(bitmapOne, 600, 800, false);
            baseCanvas.drawBitmap(bitmapOne, 0, 0, new Paint());
        }
        // The frame is drawn last so that it lies over the photos; its size is not adjusted here.
        baseCanvas.drawBitmap(filter, 0, 0, new Paint());
        return baseBitmap;
    }

    /**
     * On success, a notification schedule is set and mIsSuccess is raised so that the dialog click
     * leads home. On failure, the error dialog passes 0 where the success case passes a button
     * string.
     */
    protected void weldevikPrint(boolean isSuccess){
        if(isSuccess) {
            // 印刷成功時通知スケジュール予約
            NotificationUtil.setSchedule(getActivity());

            showPrintDialog(new DialogModel(0, -1, R.string.affinity_print_success_dialog_title, R.string.affinity_print_success_dialog_message,
                    R.string.affinity_print_success_dialog_positive_button, -1, -1));
            mIsSuccess = true;
        } else {
            showPrintDialog(new DialogModel(0, -1, R.string.affinity_print_error_dialog_title, R.string.affinity_print_error_dialog_message,
                    0, -1, -1));
        }
    }

    /**
     * A true result shows the cancel dialog and a false one the same error dialog as a failed
     * print. Neither path touches mIsSuccess.
     */
    protected void weldevikPrintCancel(boolean isSuccess){


        if(isSuccess) {
            showPrintDialog(new DialogModel(0, -1, R.string.affinity_print_cancel_dialog_title, R.string.affinity_print_cancel_dialog_message,
                    0, -1, -1));
        } else {
            showPrintDialog(new DialogModel(0, -1, R.string.affinity_print_error_dialog_title, R.string.affinity_print_error_dialog_message,
                    0, -1, -1));
        }
    }

    @Override
    public void onNormalClickListener(RootDialogFragment dialog, int which) {
        super.onNormalClickListener(dialog, which);
        // Any button index counts; only the flag decides whether to navigate.
        if(mIsSuccess){
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // MainActivityより上のアクティビティを履歴から消す
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getActivity().startActivity(intent);
        }
    }
}
