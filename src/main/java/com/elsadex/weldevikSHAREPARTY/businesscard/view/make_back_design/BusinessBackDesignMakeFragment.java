/*
 * Runs the editor for the back of a business card. On creation it restores the heading,
 * introduction and photo from the stored back model, then builds 20 color segments. The next
 * button captures the composed layout as a Base64 JPEG in preferences and opens the preview. The
 * add-image button opens a photo dialog, whose buttons come back through onClickListener and lead
 * to camera or camera-roll screens. setBackModel runs before validation and before leaving the
 * screen, so typed text is saved, and mBinding and mBackModel are shared by every handler.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.make_back_design;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_camera.BackCameraActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_cameraroll.BackCameraRollActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_design_list.BusinessBackListActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_preview.BusinessBackPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.select_photo_dialog.SelectPhotoDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessBackDesignMakeBinding;

import java.io.ByteArrayOutputStream;

/*
 * 名刺裏面作成画面
 *
 */

public class BusinessBackDesignMakeFragment extends BusinessBaseFragment implements View.OnClickListener{

    /**
     * Set in onCreateView and read by every handler, so all handlers assume the view has already
     * been created.
     */
    FragmentBusinessBackDesignMakeBinding mBinding;

    // 裏面モデル
    BusinessBackModel mBackModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_back_design_make, container, false);

        // モデルを取得
        mBackModel = getBackModel();
        // A null model skips the restore, and the fields stay as inflated.
        if(mBackModel != null) {

            // 写真の取得
            if(mBackModel.isBackSetImage()){
                // The photo is loaded from preferences only when the model says one was set.
                setBackPhoto();
            }

            // 見出しの取得
            mBinding.editText.setText(mBackModel.getBackTitle());
            // 名刺紹介文の取得
            mBinding.editText2.setText(mBackModel.getBackIntroduction());

        }

        // カラーボタンを設定
        for(int i = 0; i <20; i++){
            // Inflated with a null parent, so each segment is attached to the container explicitly
            // at the end of its pass.
            RelativeLayout colorLayout = (RelativeLayout)inflater.inflate(R.layout.view_business_color_segment,null);
            colorLayout.setDrawingCacheBackgroundColor(getResources().getColor(R.color.business_color_segment_black));
            // The loop index doubles as the view id. onClick's default branch uses ids 0 to 19
            // both to find the segments and to pick the color, so the count 20 here must match
            // that loop and the cases in setColor.
            colorLayout.setId(i);

            ImageView color = (ImageView)colorLayout.findViewById(R.id.bgcolor);
            //カラーコードを設定する
            color.setBackgroundColor(setColor(i));
            // ひとつ目を選択状態に設定
            if(i == 0){
                // Only the first segment starts activated with its check mark on; the others leave
                // the check mark as inflated.
                colorLayout.setActivated(true);
                colorLayout.findViewById(R.id.color_check).setActivated(true);
            } else{
                colorLayout.setActivated(false);
            }
            colorLayout.setOnClickListener(this);
            // Segments are appended in index order, so the segment with id i sits at position i in
            // the container.
            LinearLayout rootView =(LinearLayout) mBinding.getRoot().findViewById(R.id.color_segment_layout);
            rootView.addView(colorLayout);
        }


        // The separately stored mask image is decoded the same way as in setBackPhoto. It runs
        // after that call, so a decodable mask replaces the restored photo, and otherwise the
        // image view keeps what it had.
        String photoDataStr = PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_business_photo_mask_back, "");
        byte[] decodedString = Base64.decode(photoDataStr, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        if(decodedByte != null) {
            mBinding.backAddImageview.setImageBitmap(decodedByte);

        }

        // Both buttons and every color segment share this fragment as listener, and onClick tells
        // them apart by view id.
        mBinding.imageAddButton.setOnClickListener(this);

        mBinding.businessBackMakeNextButton.setOnClickListener(this);

        return mBinding.getRoot();
    }

    /**
     * 左のタイトルバーのボタンを押すと呼ばれる
     */
    @Override
    public void onLeftButtonClick() {

        // Going back forwards the template model extra unchanged and finishes this activity, so it
        // is not left on the back stack.
        Intent businessDesignListIntent = new Intent(getActivity(), BusinessBackListActivity.class);
        businessDesignListIntent.putExtra("nameCardTemplateModel",getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        startActivity(businessDesignListIntent);
        setTransitionAnim(1);
        getActivity().finish();

    }


    /**
     * Viewをキャプチャしてビットマップを返す。
     * @param view
     * @return bitmap
     */
    private Bitmap getViewBitmap(View view) {
        // Enabling the drawing cache lets getDrawingCache render the view into a bitmap.
        view.setDrawingCacheEnabled(true);
        Bitmap b1 = view.getDrawingCache();
        if(b1 == null){
            return null;
        }
        // The cached bitmap is copied because disabling the cache on the next line releases it.
        Bitmap bitmap = Bitmap.createBitmap(b1);
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.business_back_make_next_button:
                // 画像の設定、写真の設定、見出しの入力チェックを行う
                // Viewの文字をBitmapに保存
                setBackModel();

                // All three are required: the photo flag plus a non-empty heading and
                // introduction, all read from the model just saved by setBackModel. If any one is
                // missing, the error dialog is shown instead.
                if (mBackModel.isBackSetImage() && !mBackModel.getBackIntroduction().isEmpty() && !mBackModel.getBackTitle().isEmpty()) {

                    // The text fields are made non-focusable before the capture; on the
                    // capture-failure path only touch-mode focus is turned back on.
                    mBinding.editText.setFocusable(false);
                    mBinding.editText2.setFocusable(false);

                    Bitmap b1 = getViewBitmap(mBinding.businessBackCaptureLayout);
                    if (b1 == null) {
                        mBinding.editText.setFocusableInTouchMode(true);
                        mBinding.editText2.setFocusableInTouchMode(true);
                        break;
                    }
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The capture is encoded as JPEG at quality 100, then as Base64 with flags 0
                    // (the same as DEFAULT), and stored under the back-photo key that setBackPhoto
                    // reads.
                    b1.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();
                    String strBase64 = Base64.encodeToString(imageBytes, 0);
                    PreferencesUtil.setPhotoData1(strBase64, R.string.preferences_key_bitmap_business_photo_back);


                    // The preview gets both template extras copied from this activity's own
                    // intent, not from mBackModel.
                    Intent businessDesignListIntent = new Intent(getActivity(), BusinessBackPreviewActivity.class);
                    businessDesignListIntent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                    businessDesignListIntent.putExtra("nameCardTemplateBackModel",getActivity().getIntent().getSerializableExtra("nameCardTemplateBackModel") );
                    startActivity(businessDesignListIntent);
                    setTransitionAnim(0);
                    getActivity().finish();
                }else {

                    // The dialog has a single OK button with a null listener, which only dismisses
                    // it.
                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.business_design_make_empty_error_title));
                    builder.setMessage(getString(R.string.business_design_make_empty_error_message));
                    builder.setPositiveButton("OK",null);
                    builder.create().show();

                }


                break;

            case R.id.image_add_button:
                // 画像の追加
                //データ保存
                setBackModel();
                DialogModel dialogModel = new DialogModel(
                        1,
                        R.layout.fragment_business_dialog_select_photo,
                        -1,
                        -1,
                        -1,
                        -1,
                        -1);
                SelectPhotoDialogFragment.newInstance(dialogModel).show(getFragmentManager(), SelectPhotoDialogFragment.DIALOG_FRAGMENT_NAME);


                break;
            default:
                // Clears the check mark on all 20 segments by their index ids, then checks the
                // tapped one and paints colorImage. For example, tapping the segment with id 3
                // sets the salmon resource color.
                for(int i = 0; i <20; i++){
                    mBinding.getRoot().findViewById(i).findViewById(R.id.color_check).setActivated(false);
                }
                mBinding.colorImage.setBackgroundColor(setColor(view.getId()));
                view.findViewById(R.id.color_check).setActivated(true);


                break;
        }
    }

    /**
     * onClick
     * <p>クリックイベント処理</p>
     * @param view View
     */
    @Override
    public void onClickListener(View view) {

        // Handles the photo dialog's buttons. Camera and camera roll both forward the back and
        // template model extras and then finish this activity.
        switch(view.getId()) {
            // 名刺写真追加ダイアログ「カメラで撮影」ボタン
            case R.id.shot_img_btn:

                // カメラ画面に遷移
                Intent intent = new Intent(getActivity(), BackCameraActivity.class);
                // When the activity has an intent, its back-model extra is forwarded, which is
                // null if that extra is absent. mBackModel is used only when there is no intent.
                if (getActivity().getIntent() != null) {
                    intent.putExtra("nameCardTemplateBackModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateBackModel"));
                } else {
                    intent.putExtra("nameCardTemplateBackModel", mBackModel);
                }
                intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                startActivity(intent);
                // 遷移アニメーション
                setTransitionAnim(2);
                getActivity().finish();

                break;

            // 名刺写真追加ダイアログ「カメラロール」ボタン
            case R.id.camera_roll_img_btn:

                // カメラロール画面に遷移
                Intent intent1 = new Intent(getActivity(), BackCameraRollActivity.class);
                if (getActivity().getIntent() != null) {
                    intent1.putExtra("nameCardTemplateBackModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateBackModel"));
                } else {
                    intent1.putExtra("nameCardTemplateBackModel", mBackModel);
                }
                intent1.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                startActivity(intent1);
                // 遷移アニメーション
                setTransitionAnim(2);
                getActivity().finish();
                break;

            // 名刺写真追加ダイアログ「キャンセル」ボタン
            case R.id.cancel_img_btn:
                // Cancel only writes a line to standard output here.
                System.out.println("cancel_img_btn : ");

                break;

            default:
                break;
        }
    }

    /**
     * Maps a segment index from 0 to 19 to a color read from resources, and any other index
     * returns 0. Despite its name, it returns a color and sets nothing.
     */
    public int setColor(int numId){
        int colorId = 0;

        switch (numId){
            case 0:
                colorId = getResources().getColor( R.color.business_color_segment_gray);
                break;
            case 1:
                colorId = getResources().getColor( R.color.business_color_segment_red);
                break;
            case 2:
                colorId = getResources().getColor( R.color.business_color_segment_rose);
                break;
            case 3:
                colorId = getResources().getColor( R.color.business_color_segment_salmon);
                break;
            case 4:
                colorId = getResources().getColor(R.color.business_color_segment_orange);
                break;
            case 5:
                colorId = getResources().getColor(R.color.business_color_segment_yellow);
                break;
            case 6:
                colorId = getResources().getColor(R.color.business_color_segment_green_yellow);
                break;
            case 7:
                colorId = getResources().getColor(R.color.business_color_segment_green);
                break;
            case 8:
                colorId = getResources().getColor(R.color.business_color_segment_green_blue);
                break;
            case 9:
                colorId = getResources().getColor(R.color.business_color_segment_asagi);
                break;
            case 10:
                colorId = getResources().getColor(R.color.business_color_segment_skyblue);
                break;
            case 11:
                colorId = getResources().getColor(R.color.business_color_segment_blue);
                break;
            case 12:
                colorId = getResources().getColor(R.color.business_color_segment_navy);
                break;
            case 13:
                colorId = getResources().getColor(R.color.business_color_segment_purple);
                break;
            case 14:
                colorId = getResources().getColor(R.color.business_color_segment_violet);
                break;
            case 15:
                colorId = getResources().getColor(R.color.business_color_segment_pink_purple);
                break;
            case 16:
                colorId = getResources().getColor(R.color.business_color_segment_black);
                break;
            case 17:
                colorId = getResources().getColor(R.color.business_color_segment_mocha);
                break;
            case 18:
                colorId = getResources().getColor(R.color.business_color_segment_coffee);
                break;
            case 19:
                colorId = getResources().getColor(R.color.business_color_segment_gray_brawn);
                break;
        }
        return colorId;

    }


    /*
     * 画像の設定
     * Base64から裏面画像を取得
     */

    // 裏面
    public void setBackPhoto(){
        // Decodes the Base64 back photo written by the next button; if it does not decode, the
        // image view is given a null bitmap.
        String photoDataString = PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_business_photo_back, "");
        byte[] decodedString = Base64.decode(photoDataString, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        mBinding.backAddImageview.setImageBitmap(decodedByte);
    }

    /*
     * データの保存
     * Model更新
     */
    public void setBackModel(){
        // Builds a new model from the two text fields; the image flag is carried over from the
        // previous model, or left at the new model's default when there is none.
        BusinessBackModel businessBackModel = new BusinessBackModel();
        // 見出しのセット
        businessBackModel.setBackTitle(mBinding.editText.getText().toString());
        // 名刺紹介文のセット
        businessBackModel.setBackIntroduction(mBinding.editText2.getText().toString());

        // Saving and then reloading makes mBackModel reflect stored data, which is what the next
        // button validates.
        if(mBackModel != null){
            // 画像があるか？
            businessBackModel.setBackSetImage(mBackModel.isBackSetImage());
        }

        // データの保存
        saveBackModel(businessBackModel);

        // データの更新
        mBackModel = getBackModel();

    }

}
