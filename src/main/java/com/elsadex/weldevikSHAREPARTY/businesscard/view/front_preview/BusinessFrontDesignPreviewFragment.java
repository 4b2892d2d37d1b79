/*
 * Shows the front image of a business card. The new-card flag in preferences decides the actions:
 * a next step to back-design selection, or final preview, download and delete for an existing
 * card. Download writes the front bitmap as a JPEG to the public pictures directory, waits for the
 * media scanner, then saves the back image the same way. Delete runs in stages: a confirmation
 * dialog, remote file deletes, marking the record deleted, then removing the front and back
 * entries from preferences and going back. mDownloading and mPushDeleteSelect tell the shared
 * dialog handler which flow a press belongs to.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.front_preview;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog.NormalDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_design_list.BusinessBackListActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_design_list.BusinessDesignAlbumActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.last_preview.BusinessLastPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_front_design.BusinessFrontDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.common.NCMBCallback;
import com.elsadex.weldevikSHAREPARTY.common.NCMBUtil;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessFrontPreviewBinding;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BusinessFrontDesignPreviewFragment extends BusinessBaseFragment implements View.OnClickListener{
    /**
     * A new instance is built on each delete press; its callback drives the remote stages, and the
     * dialog handler uses it to start the first delete.
     */
    private NCMBUtil mNCMBUtil;
    FragmentBusinessFrontPreviewBinding mBinding;
    BusinessFrontModel mFrontModel;
    /**
     * Becomes true once deletion is confirmed, so any later positive press dismisses and navigates
     * back instead of starting another delete.
     */
    private Boolean mPushDeleteSelect = false;      // データ一覧からの削除のみ
    /**
     * Set when a download starts, so the next dialog press, on the success or the error dialog,
     * only dismisses and clears it.
     */
    private Boolean mDownloading = false;
    private String filePath;
    /**
     * The full front bitmap used for download; it is assigned only on the existing-card path, and
     * a null value makes saveCameraroll show the error dialog.
     */
    private Bitmap mBitmap;
    /**
     * Extra key, put with the value true when the last preview screen is opened from here.
     */
    public static final String INTENT_KEY_START_FROM_ALBUM = "INTENT_KEY_START_FROM_ALBUM";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //  各ボタンにクリックリスナーを追加
        mFrontModel = getFrontModel();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_front_preview, container, false);

        // The front photo is stored in preferences as a Base64 string and is decoded to bytes,
        // then to a bitmap.
        byte[] photoData1 = Base64.decode(PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_business_photo_front, ""), Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(photoData1, 0, photoData1.length);
        mBinding.frontPreviewImage.setImageBitmap(bitmap);
        mBinding.businessNextBtn.setOnClickListener(this);
        mBinding.businessDeleteBtn.setOnClickListener(this);
        mBinding.businessDownloadBtn.setOnClickListener(this);
        mBinding.previewTextTitle.setText(mFrontModel.getFrontNickName());

        // The flag defaults to true, so an unset flag counts as a new card and only the layout
        // with the next button stays.
        if (!PreferencesUtil.getBoolean(R.string.preferences_key_new_namecard, true)){
            mBinding.businessFinalPreviewBtn.setVisibility(View.VISIBLE);
            mBinding.businessDownloadBtn.setVisibility(View.VISIBLE);
            mBinding.businessDeleteBtn.setVisibility(View.VISIBLE);

            mBinding.businessNextBtn.setVisibility(View.GONE);

            mBinding.businessFinalPreviewBtn.setOnClickListener(this);
            mBinding.businessDownloadBtn.setOnClickListener(this);
            mBinding.businessDeleteBtn.setOnClickListener(this);

            System.out.println("getFrontModel().getPushFrontImageName()  :  " + getFrontModel().getPushFrontImageName());
            // An empty stored image name means the preferences copy is decoded again into mBitmap.
            // Otherwise the file is loaded from the app's business folder, which gives null when
            // the file is missing.
            if(getFrontModel().getPushFrontImageName().isEmpty()){
                byte[] photoDataFull = Base64.decode(PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_business_photo_front, ""), Base64.DEFAULT);
                mBitmap = BitmapFactory.decodeByteArray(photoDataFull, 0, photoDataFull.length);
                mBinding.frontPreviewImage.setImageBitmap(mBitmap);
            } else {
                mBitmap = loadBitmapFile(getFrontModel().getPushFrontImageName());
                mBinding.frontPreviewImage.setImageBitmap(mBitmap);
            }
        }
        return mBinding.getRoot();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.business_next_btn:
                //バックデザイン一覧画面に遷移
                mFrontModel.setFrontSetImage(true);

                // The model was just marked as having its front image set; saving it here keeps
                // that before the back-design list opens.
                updateFrontModel();
                Intent intent = new Intent(getActivity(), BusinessBackListActivity.class);
                // Passes on the template extra this activity received, so the next screen gets the
                // same value.
                intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                startActivity(intent);
                setTransitionAnim(0);
                getActivity().finish();
                break;

            case R.id.business_final_preview_btn:
                Intent intent2 = new Intent(getActivity(), BusinessLastPreviewActivity.class);
                // The next step from this button is the last preview, not the back-design list.
                intent2.putExtra(INTENT_KEY_START_FROM_ALBUM, true);
                startActivity(intent2);
                setTransitionAnim(0);
                getActivity().finish();
                break;
            case R.id.business_download_btn:
                // Set before saving, so whichever dialog the save ends with is treated as a
                // download dialog.
                mDownloading = true;
                File externalPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The file is named after the card's nickname: a nickname Sample gives Sample.jpg
                // in the public pictures directory.
                File myFile = new File(externalPath.getPath(), mFrontModel.getFrontNickName() + ".jpg");
                saveCameraroll(myFile, mBitmap, true);
                break;

            case R.id.business_delete_btn:
                // Status 210 starts deleting the back image's remote file. Status 211 marks the
                // record deleted and removes the local preferences data. Other success codes do
                // nothing, and any error shows the failure dialog.
                mNCMBUtil = new NCMBUtil(getFrontModel(), new NCMBCallback() {
                    @Override
                    public void onSuccessCallback(int Statuscode) {
                        switch (Statuscode){
                            case 210:
                                mNCMBUtil.deleteFile(getBackModel().getPushFrontImageName(), false);
                                break;
                                //ローカル端末から削除
                            case 211: mNCMBUtil.updateIsDeleted(mFrontModel.getObjectId());
                                //ストレージから削除完了でデータベースから削除
                                deleteBusinessFrontData();
                                break;
                        }
                    }
                    @Override
                    public void onErrorCallback(int Statuscode) {
                        failedDeleteImage();
                    }
                });

                // Only the confirmation dialog appears here; the remote delete starts in
                // onNormalClickListener when its positive button is pressed.
                showPrintDialog(new DialogModel(0
                        , -1
                        , R.string.affinity_gallery_delete_title
                        , R.string.affinity_gallery_delete_message
                        , R.string.affinity_gallery_delete_positive_button
                        , 0
                        , -1));

        }
    }


    @Override
    public void onLeftButtonClick() {
        // Existing cards go back to the album and new cards to the front-design maker, both with
        // the template extra. Because the default is true, an unset flag goes to the maker.
        if(!PreferencesUtil.getBoolean(R.string.preferences_key_new_namecard, true)){
            Intent intent = new Intent(getActivity(), BusinessDesignAlbumActivity.class);
            intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
            startActivity(intent);
            setTransitionAnim(1);
            getActivity().finish();

        } else {
            Intent intent = new Intent(getActivity(), BusinessFrontDesignMakeActivity.class);
            intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
            startActivity(intent);
            setTransitionAnim(1);
            getActivity().finish();
        }
    }

    /**
     * Saves the current front model through the base class's saveFrontModel.
     */
    public void updateFrontModel(){
        saveFrontModel(mFrontModel);
    }
    /**
     * Looks inside the app's private files directory, in the folder named by business_file_name.
     * Returns null when the file does not exist; decodeFile can also return null for data it
     * cannot decode.
     */
    private Bitmap loadBitmapFile(String fileName) {
        File file = new File(getActivity().getFilesDir() + File.separator +
                getActivity().getString(R.string.business_file_name), fileName);

        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } else
            return null;
    }


    /**
     * Writes the bitmap as a JPEG at quality 100 and asks the media scanner to index it. After a
     * successful front scan it calls itself once with isFront false to save the back image, named
     * after the back model's image name. After the back scan succeeds, the success dialog appears.
     * A null bitmap, an I/O error or a null scan URI shows the error dialog instead.
     */
    private void saveCameraroll (final File file, Bitmap bitmap, boolean isFront) {

        if (bitmap == null) {
            failedDeleteImage();
            return;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            // The stream is closed before the scan starts, so the file is fully written when it is
            // indexed.
            fos.close();

            // アンドロイドOSにギャラリー更新通知
            String[] paths = {file.getPath()};
            String[] mimeTypes = {"image/jpeg"};
            MediaScannerConnection.OnScanCompletedListener listener = new MediaScannerConnection.OnScanCompletedListener(){
                @Override
                public void onScanCompleted(String s, Uri uri) {
                    if (uri != null){
                        //カメラロールが作成成功で、フロントだった場合はバックのカメラロールをセーブ開始
                        if (isFront){
                            File externalPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            // The back image comes from the same app folder; if it is null, the
                            // recursive call shows the error dialog.
                            Bitmap backBitmap = loadBitmapFile(getBackModel().getPushFrontImageName());

                            saveCameraroll(new File(externalPath.getPath(), getBackModel().getPushFrontImageName()), backBitmap, false);
                        } else {
                            DialogModel successDialog = new DialogModel(0
                                , -1
                                , R.string.affinity_save_gallery_title
                                , R.string.affinity_save_gallery_subtitle
                                , 0
                                , -1
                                , -1);
                            showPrintDialog(successDialog);

                        }

                    } else {
                        failedDeleteImage();
                    }
                }
            };
            // The result arrives later through the listener, so this method returns before any
            // dialog appears.
            MediaScannerConnection.scanFile(getActivity().getApplicationContext(), paths, mimeTypes, listener);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            failedDeleteImage();
        } catch (IOException e) {
            e.printStackTrace();
            failedDeleteImage();
        }
    }


    /**
     * Removes each stored front whose image name matches the open front's, passing the loop
     * position as the index. A successful removal moves on to deleteBusinessBackData; a failed one
     * shows the error dialog.
     */
    void deleteBusinessFrontData() {

        String targetUrl = mFrontModel.getPushFrontImageName();
        Integer count = 0;
        // 設定した画像情報を取得
        BusinessFrontModel[] businessFronts = PreferencesUtil.getBusinessFronts();
        //現在開いている画像のURLと一致するデータを探す
        for (BusinessFrontModel model : businessFronts ) {
            if (targetUrl.equals(model.getPushFrontImageName())) {
                //現在開いている画像のURLと一致するデータをプリファレンスから削除
                if (PreferencesUtil.removeBuisinessFront(count)){
                    deleteBusinessBackData();

                } else
                    failedDeleteImage();
            }
            // The counter grows on every element, matched or not, so it stays equal to the
            // position in the array read before the loop: a match at the third element removes
            // index 2.
            count++;
        }
    }
    /**
     * Shows the shared error dialog, used both when a delete fails and when a download fails.
     */
    private void failedDeleteImage() {
        DialogModel dialogModel = new DialogModel(0
                , -1
                , R.string.business_ncmb_error_title
                , R.string.business_ncmb_error_message
                , 0
                , -1
                , -1);
        showPrintDialog(dialogModel);
    }
    /**
     * Matches stored backs against the back model's image name the same way fronts are matched. A
     * successful removal navigates back through onLeftButtonClick.
     */
    void deleteBusinessBackData() {

        String targetUrl = getBackModel().getPushFrontImageName();
        Integer count = 0;
        // 設定した画像情報を取得
        BusinessBackModel[] backModels = PreferencesUtil.getBusinessBacks();
        //現在開いている画像のURLと一致するデータを探す
        for (BusinessBackModel model : backModels ) {
            if (targetUrl.equals(model.getPushFrontImageName())) {
                //現在開いている画像のURLと一致するデータをプリファレンスから削除
                if (PreferencesUtil.removeBuisinessBack(count)){
                    onLeftButtonClick();
                } else
                    failedDeleteImage();
            }
            count++;
        }
    }

    /**
     * Makes the dialog non-cancelable, so it closes only through a button press handled in
     * onNormalClickListener.
     */
    private void showPrintDialog(DialogModel model) {
        NormalDialogFragment dialogFragment = NormalDialogFragment.newInstance(model);
        dialogFragment.show(getFragmentManager(), NormalDialogFragment.DIALOG_FRAGMENT_NAME);
        //ダイアログ以外クリックキャンセルか
        dialogFragment.setCancelable(false);
    }

    @Override
    public void onNormalClickListener(RootDialogFragment dialog, int which) {
        super.onNormalClickListener(dialog, which);
        // A download in progress comes first: any press dismisses the dialog and clears the flag.
        // Otherwise the first positive press confirms deletion and starts the remote front delete
        // without dismissing. Later positive presses dismiss and go back, and other buttons only
        // dismiss.
        if (mDownloading == true) {
            dialog.dismiss();
            mDownloading = false;
        } else {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                if (mPushDeleteSelect) {
                    dialog.dismiss();
                    onLeftButtonClick();
                } else {
                    //ダイアログの削除(ok)ボタンがクリックされたら、データの削除をする
                    mPushDeleteSelect = true;
                    // Uses the mNCMBUtil created by the delete press that showed this dialog.
                    mNCMBUtil.deleteFile(mFrontModel.getPushFrontImageName(), true);
                }
            } else {
                dialog.dismiss();
            }

        }
    }
}
