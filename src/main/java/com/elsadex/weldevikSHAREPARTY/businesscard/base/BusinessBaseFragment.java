/*
 * Base fragment for the business-card screens. It keeps the front and back card models in static
 * fields, so every instance of this class and its subclasses reads and writes the same pair, and
 * the values outlive any single fragment. It also shows a print-success dialog and handles the
 * result of permission request code 1. A denied permission leads to an alert naming storage or
 * camera, and a grant calls the onPermissionSuccess hook, which is empty here for subclasses to
 * override.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.base;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.common.RuntimePermissionUtil;

public class BusinessBaseFragment extends RootFragment {
    protected final String SELECT_PHOTO_TYPE = "SELECT_PHOTO_TYPE";
    public final static String INTENT_KEY_TEMPLATE = "nameCardTemplateModel";
    // 名刺モデルの保持
    public static BusinessFrontModel mFrontModel;
    public static BusinessBackModel mBackModel;

    /**
     * 画面遷移時にモデルとして名刺表面のデータを保持
     *
     * @param model サーバに登録する時の登録項目を持つモデル
     */
    public void saveFrontModel(BusinessFrontModel model) {
        // This writes the shared static field, so the model saved here is the one every other
        // fragment's getFrontModel returns.
        mFrontModel = model;
    }

    /**
     * 画面遷移時から保持した名刺表面データを取得
     *
     * @return サーバに登録する時の登録項目を持つモデル
     */
    public BusinessFrontModel getFrontModel() {
        return mFrontModel;
    }

    /**
     * 画面遷移時にモデルとして名刺裏面のデータを保持
     *
     * @param model サーバに登録する時の登録項目を持つモデル
     */
    public void saveBackModel(BusinessBackModel model) {
        mBackModel = model;
    }

    /**
     * 画面遷移時から保持した名刺裏面データを取得
     *
     * @return サーバに登録する時の登録項目を持つモデル
     */
    public BusinessBackModel getBackModel() {
        // Returns null until some fragment has called saveBackModel.
        return mBackModel;
    }

    /**
     * アフィニティ(名刺)印刷成功ダイアログ
     */
    protected void showPrintSuccessDialog() {
        // Only a title, a message and a positive button are supplied, with -1 in the other slots.
        // These arguments are read by the affinitycheck DialogModel imported here, not by the
        // businesscard one.
        DialogModel dialogModel = new DialogModel(
                0,
                -1,
                R.string.affinity_print_success_dialog_title,
                R.string.affinity_print_success_dialog_message,
                R.string.affinity_print_success_dialog_positive_button,
                -1, -1);
        NormalDialogFragment newFragment = NormalDialogFragment.newInstance(dialogModel);
        newFragment.show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1 is handled, and other codes go only to the superclass.
        switch (requestCode) {
            case 1: {
                // An empty result array, as when the request is cancelled, is ignored, so neither
                // the alert nor onPermissionSuccess runs.
                if (grantResults.length > 0) {
                    // 権限許可確認
                    boolean bCheck = RuntimePermissionUtil.checkGrantResults(grantResults);
                    // When checkGrantResults returns false, the alert is posted to this thread's
                    // Handler, so it is shown after this callback has returned rather than inside
                    // it.
                    if (!bCheck) {
                        // 設定画面へ誘導
                        // ダイアログ表示
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                String name;
                                String per[] = permissions;
                                // Only the first requested permission picks the label. If its name
                                // contains the storage-write permission, the storage wording is
                                // used, and otherwise the camera wording; for example, a request
                                // for camera then storage shows the camera wording.
                                if (per[0].contains("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                    name = getString(R.string.operation_storage);
                                } else {
                                    name = getString(R.string.operation_camera);
                                }

                                RuntimePermissionUtil.showAlertDialog(getFragmentManager(), name);
                            }
                        });
                    } else {
                        // This is reached only when checkGrantResults reports the results as
                        // granted.
                        onPermissionSuccess();
                    }
                }
                break;
            }
        }
    }

    /**
     * 成功
     */
    protected void onPermissionSuccess() {
    }
}
