/*
 * Shows one saved gallery image and lets the user save it to external storage, print it again or
 * delete it. The file path comes from the GalleryDataModel argument. The bitmap loaded from that
 * path is shown on screen and reused for both saving and printing. The saveImage flag records
 * whether the next dialog callback belongs to a notice (save or print) or to the delete
 * confirmation, so each dialog must be opened through the handler that sets it. Printing goes
 * through a password dialog whose buttons are routed back into onClick, and the print callbacks
 * close that dialog.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.gallery;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.GalleryDataModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.top.TopActivity;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikManager;
import com.elsadex.weldevikSHAREPARTY.common.WeldevikPasswordDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.RuntimePermissionUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentGalleryDetailBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 画像一覧の詳細画面Fragment
 */
public class GalleryDetailFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Argument key shared with GalleryActivity, which stores the selected model under it.
     */
    public static final String GALLERY_DERAIL_MODEL = "GALLERY_DERAIL_MODEL";
    private AffinityFragmentGalleryDetailBinding mBinding;

    private WeldevikManager mWeldevikManager;

    private Bitmap mBitmap;
    private WeldevikPasswordDialogFragment mDialogFragment;
    private GalleryDataModel mGalleryDataModel;
    /**
     * True while the open dialog is a save or print notice, false once the delete confirmation is
     * shown; defaults to false.
     */
    private boolean saveImage;
    /**
     * Set only after the JPEG has been written and flushed; onClick shows the saved notice only
     * when it is true.
     */
    private boolean mImageSaved;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendScreen("CommonGalleryDetail");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // DataBinding のパターン
        mBinding = DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_gallery_detail, container, false);

        // 引数から表示するデータを取得
        mGalleryDataModel = (GalleryDataModel) this.getArguments().getSerializable(GALLERY_DERAIL_MODEL);

        // Kept in a field because the save and re-print buttons both use this bitmap rather than
        // reloading the file.
        mBitmap = Util.bitmapLoad(mGalleryDataModel.getImageFilepath(), 0);
        mBinding.galleryDetailImg.setImageBitmap(mBitmap);
        mBinding.rePrintImgBtn.setOnClickListener(this);
        mBinding.saveImgBtn.setOnClickListener(this);
        mBinding.imgName.setText(mGalleryDataModel.getImageName());

        // 戻る・削除ボタンの設定
        ((GalleryActivity) getActivity()).
                setActionBar(getString(R.string.gallery_detail_title),
                        R.drawable.affinity_btn_common_back, R.drawable.button_delete);

        return mBinding.getRoot();
    }

    /**
     * Back builds a fresh list fragment rather than popping a back stack, so the list is read from
     * disk again.
     */
    @Override
    public void onLeftButtonClick(){
        ((GalleryActivity) getActivity()).onReplaceFragment(GalleryActivity.FRAGMENT_GALLERY, null);
    }

    @Override
    public void onRightButtonClick(){
        // 以降のダイアログ操作は削除確認として扱う
        saveImage = false;
        NormalDialogFragment delDialog = NormalDialogFragment.newInstance(
                new DialogModel(0, -1,
                        R.string.affinity_gallery_delete_title,//title
                        R.string.affinity_gallery_delete_message,//message
                        R.string.affinity_gallery_delete_positive_button,//positiveButton
                        0,//neutralButton
                        -1));//negativeButton
        delDialog.show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
    }

    @Override
    public void onNormalClickListener(RootDialogFragment dialog, int which){
        // Any button on a save or print notice only closes the dialog.
        if(saveImage) {
            dialog.getDialog().dismiss();
            return;
        }
        // Only the positive button of the delete confirmation deletes; the file is removed before
        // TopActivity starts and this activity finishes.
        if(which == DialogInterface.BUTTON_POSITIVE){
            //画像を削除
            File file = new File(mGalleryDataModel.getImageFilepath());
            file.delete();
            //トップ画面に遷移
            startActivity(new Intent(getActivity(), TopActivity.class));
            setTransitionAnim(3);
            getActivity().finish();
        } else {
            dialog.getDialog().dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()){
            case R.id.save_img_btn:
                // saveImageExternal resets mImageSaved and then sets it, so the result is read
                // right after the call. If storage or permission is missing, it returns early and
                // no notice appears.
                saveImageExternal(mBitmap);
                if (!mImageSaved) break;
                // Marks the following dialog as a notice, so its button only dismisses it.
                saveImage = true;
                //ダイアログ表示
                NormalDialogFragment dialog = NormalDialogFragment.newInstance(
                        new DialogModel(0, 0,
                                R.string.affinity_save_gallery_title,//title
                                R.string.affinity_save_gallery_subtitle,//message
                                0,//positiveButton
                                -1,//neutralButton
                                -1));//negativeButton
                dialog.show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
                break;
            case R.id.re_print_img_btn:
                // The print result dialog that follows is a notice, not a delete confirmation.
                saveImage = true;
                DialogModel dialogModel = new DialogModel(
                        2, R.layout.view_dialog_weldevik_password,
                        -1, -1, -1, -1, -1);
                mDialogFragment = WeldevikPasswordDialogFragment.newInstance(dialogModel, this);
                mDialogFragment.show(getFragmentManager(), WeldevikPasswordDialogFragment.DIALOG_FRAGMENT_NAME);
                break;
            // A new WeldevikManager is built on each send with the inherited callback. The view's
            // tag must hold a decimal integer string, which is passed to startWeldevikPrint with
            // the bitmap.
            case R.id.pass_send_btn:
                mWeldevikManager = new WeldevikManager(getActivity(), mWeldevikManagerCallback);
                //印刷モードへ遷移（ダイアログ変更）
                DialogModel dialogModel2 = new DialogModel(
                        1, R.layout.view_dialog_weldevik_password,
                        -1, -1, -1, -1, -1);
                // Reuses the already shown password dialog instead of opening a new one; this
                // relies on mDialogFragment having been set in the re_print_img_btn branch.
                mDialogFragment.refreshLayout(dialogModel2);

                mWeldevikManager.startWeldevikPrint(mBitmap, Integer.parseInt(view.getTag().toString()));
                break;
            case R.id.cancel_btn:
                // Pressing cancel before any send leaves mWeldevikManager null: nothing to cancel.
                if (mWeldevikManager != null) mWeldevikManager.cancelPrint();
                break;
        }
    }

    @Override
    public void onClickListener(View view) {
        // The printer dialog hands its buttons to this callback; they are handled in onClick.
        onClick(view);
    }

    /**
     * Closes the password dialog before the base class handles the print result.
     */
    @Override
    protected void weldevikPrint(boolean result) {
        mDialogFragment.dismiss();
        super.weldevikPrint(result);
    }

    @Override
    protected void weldevikPrintCancel(boolean result) {
        // Same order as weldevikPrint: the dialog is dismissed first, then the base class handles
        // the cancel result.
        mDialogFragment.dismiss();
        super.weldevikPrintCancel(result);
    }

    //外部ストレージ保存
    private void saveImageExternal(Bitmap bmp) {
        // Reset first, so a success from an earlier click is not reported when this attempt fails
        // or is refused.
        mImageSaved = false;
        //外部ストレージが書き込み可能か確認
        if (!isExternalStorageWritable() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            //書き込めない場合は許可を求める
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                // Below API 23 permissions cannot be requested at runtime, so this branch is
                // reached only when storage is not mounted, and it just shows an alert.
                RuntimePermissionUtil.showAlertDialog(getFragmentManager(), getString(R.string.operation_camera));
            }else{
                // Request code 1. The save is not retried in this method, so the user must press
                // save again after granting.
                requestPermissions(PERMISSIONS, 1);
            }
            return;
        }

        FileOutputStream outputStream = null;
        //出力先となるルートパスを取得
        String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Example: if directory_name resolves to Foo and the source file is a.jpg, the output is
        // <external root>/Foo/a.jpg. Because the source file name is reused, saving the same image
        // again overwrites the earlier copy.
        String dirName = File.separator + getString(R.string.directory_name) + File.separator;
        //実際のファイル出力パスを生成
        String fileName = dirName + new File(mGalleryDataModel.getImageFilepath()).getName();

        // フォルダ作成
        File dir = new File(saveDir + dirName);
        try {
            if(!dir.exists()) {
                // mkdir creates only this one level under the external root. If it fails, opening
                // the stream below throws, and the IOException path leaves mImageSaved false.
                dir.mkdir();
            }
        }
        catch(SecurityException se) {
            se.printStackTrace();
        }

        File outputFile = new File(saveDir, fileName);

        try {
            outputStream = new FileOutputStream(outputFile);
            // Quality 100 is the highest JPEG setting; the output is always JPEG whatever the
            // source format.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush(); //バッファをクリア（すべてのデータをファイルに書き出し）
            // Set before gallery registration, whose failures are caught inside addImageToGallery
            // and so do not undo the saved state.
            mImageSaved = true;

            //ギャラリーに登録
            addImageToGallery(outputFile.getAbsolutePath());
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            // Closed in finally, so the stream is released whether or not writing succeeded.
            if(outputStream != null) try{
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //外部ストレージがマウントされているか確認
    private boolean isExternalStorageWritable() {
        // Only MEDIA_MOUNTED counts as writable; a read-only mount fails this check.
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Registers the written file with MediaStore by its absolute path, with the current time as
     * date taken, so gallery apps can list it. Any failure is logged and ignored.
     */
    private void addImageToGallery(final String filePath) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.DATA, filePath);
            getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
