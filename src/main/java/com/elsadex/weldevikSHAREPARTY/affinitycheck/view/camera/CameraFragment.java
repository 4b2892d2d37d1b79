/*
 * Takes one photo for the affinity flow and hands it to the preview screen. On API 21 and above it
 * drives Camera2Util; below that, it uses CameraUtil bound to the layout's surface view, and the
 * same SDK test picks the helper for shutter, camera switch and release on detach. The photo type
 * from the launching intent picks the guide overlay and caption, and after capture it picks which
 * preferences slot gets the Base64 JPEG. On capture, bitmapPreferences rotates or mirrors the
 * photo and stores it, the helper is closed, and goPreview forwards the type and finishes this
 * activity.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.preview.PreviewActivity;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.select_photo_type.SelectPhotoTypeActivity;
import com.elsadex.weldevikSHAREPARTY.common.Camera2Util;
import com.elsadex.weldevikSHAREPARTY.common.CameraPhotoCallback;
import com.elsadex.weldevikSHAREPARTY.common.CameraUtil;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentCameraBinding;

import java.io.ByteArrayOutputStream;

/**
 * カメラフラグメント
 */
public class CameraFragment extends BaseFragment implements View.OnClickListener {

    private AffinityFragmentCameraBinding mBinding;
    /**
     * Only one of the two helpers is created in onCreateView, chosen by SDK level. The other stays
     * null, so every use repeats the same SDK check.
     */
    private Camera2Util mCamera2Util;
    private CameraUtil mCameraUtil;
    /**
     * Photo type from the intent extra. It is 0 when the extra is absent, which takes the final
     * else branches.
     */
    private int mSelectPhotoType = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_camera, container, false);

        // Only the legacy helper is initialised with the surface view here; Camera2Util is only
        // constructed.
        if(Build.VERSION.SDK_INT >= 21) {
            mCamera2Util = new Camera2Util();
        } else {
            mCameraUtil = new CameraUtil();
            mCameraUtil.initCamera(getActivity(), mBinding.cameraSvMainView);
        }

        mBinding.shutterButton.setOnClickListener(this);
        mBinding.cancelButton.setOnClickListener(this);
        mBinding.cameraChangeButton.setOnClickListener(this);
        mSelectPhotoType =  getActivity().getIntent().getIntExtra(SELECT_PHOTO_TYPE, 0);

        // Type 5 and every type other than 1 or 2 set a guide overlay. Types 1 and 2 change only
        // the caption and leave the filterView as the layout defines it.
        if(mSelectPhotoType == 5){
            mBinding.filterView.setImageResource(R.drawable.image_photo_two_guide);
            mBinding.captionText.setText(getString(R.string.affinity_camera_caption_two_shot));
        }else if(mSelectPhotoType == 1){
            mBinding.captionText.setText(getString(R.string.affinity_camera_caption_shot_one));
        }else if(mSelectPhotoType == 2){
            mBinding.captionText.setText(getString(R.string.affinity_camera_caption_shot_two));
        }else  {
            mBinding.filterView.setImageResource(R.drawable.image_photo_one_guide);
            mBinding.captionText.setText(getString(R.string.affinity_camera_caption_two_shot));
        }
        ((CameraActivity)getActivity()).startCamera();

        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases whichever helper onCreateView created, using the same SDK test.
        if(Build.VERSION.SDK_INT >= 21) {
            mCamera2Util.close();
        } else {
            mCameraUtil.closeCamera();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shutter_button:

                if(Build.VERSION.SDK_INT >= 21) {
                    // In both branches the callback stores the photo before closing the camera and
                    // leaving, so the preferences are written before the preview starts.
                    mCamera2Util.takePicture(
                            new CameraPhotoCallback() {
                                @Override
                                public void CameraPhotoToBytes(byte[] bytes, int todo) {
                                    bitmapPreferences(bytes, todo);
                                    mCamera2Util.close();
                                    goPreview();
                                }
                            });
                } else {
                    mCameraUtil.takePicture(
                            new CameraPhotoCallback() {
                                @Override
                                public void CameraPhotoToBytes(byte[] bytes, int todo) {
                                    bitmapPreferences(bytes, todo);
                                    mCameraUtil.closeCamera();
                                    goPreview();
                                }
                            });
                }

                break;
            // Same steps as backSelectPhoto: open the photo type selection screen, apply
            // transition 1 and finish this activity.
            case R.id.cancel_button:
                Intent intent=new Intent(getActivity(),SelectPhotoTypeActivity.class);
                startActivity(intent);
                setTransitionAnim(1);
                getActivity().finish();
                break;
            case R.id.camera_change_button:

                if(Build.VERSION.SDK_INT >= 21) {
                    mCamera2Util.changeCamera();
                } else {
                    mCameraUtil.changeCamera();
                }

                break;
        }

    }

    /**
     * Public entry for the return path that the cancel button takes.
     */
    public void backSelectPhoto(){
        Intent intent=new Intent(getActivity(),SelectPhotoTypeActivity.class);
        startActivity(intent);
        setTransitionAnim(1);
        getActivity().finish();
    }


    private void goPreview(){
        Intent intent = new Intent(getActivity(), PreviewActivity.class);
        // The type is read again from the intent instead of using mSelectPhotoType; both come from
        // the same extra with default 0.
        intent.putExtra(SELECT_PHOTO_TYPE, getActivity().getIntent().getIntExtra(SELECT_PHOTO_TYPE, 0));
        startActivity(intent);
        setTransitionAnim(0);
        getActivity().finish();
    }

    private void bitmapPreferences(byte[] bytes ,int todo){
        Matrix matrix = new Matrix();


        Bitmap bitmapRotate = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if(todo > -1){
            matrix.setRotate(90 - todo);
        }else{
            matrix.preScale(-1.0f, 1.0f);
            // The mirror is applied in its own createBitmap pass because setRotate below replaces
            // the matrix instead of combining with it.
            bitmapRotate = Bitmap.createBitmap(bitmapRotate, 0, 0, bitmapRotate.getWidth(), bitmapRotate.getHeight(), matrix, true);
            matrix.setRotate(90);
        }
        Bitmap bitmap = Bitmap.createBitmap(bitmapRotate, 0, 0, bitmapRotate.getWidth(), bitmapRotate.getHeight(), matrix, true);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Re-encoded as quality-100 JPEG and then Base64 text, which is the form savePhotoData
        // decodes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        String data = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        // Types 5 and 1 and the default write slot one; only type 2 writes slot two. Each case
        // sets that slot's rotate flag to false.
        if(mSelectPhotoType == 5){
            PreferencesUtil.setPhotoData1(data, R.string.preferences_key_bitmap_photo_one);
            PreferencesUtil.putBoolean(false, R.string.preferences_key_bitmap_photo_one_rotate);
        }else if(mSelectPhotoType == 1){
            PreferencesUtil.setPhotoData1(data, R.string.preferences_key_bitmap_photo_one);
            PreferencesUtil.putBoolean(false, R.string.preferences_key_bitmap_photo_one_rotate);
        }else if(mSelectPhotoType == 2){
            PreferencesUtil.setPhotoData1(data, R.string.preferences_key_bitmap_photo_two);
            PreferencesUtil.putBoolean(false, R.string.preferences_key_bitmap_photo_two_rotate);
        }else{
            PreferencesUtil.setPhotoData1(data, R.string.preferences_key_bitmap_photo_one);
            PreferencesUtil.putBoolean(false, R.string.preferences_key_bitmap_photo_one_rotate);
        }
    }

    /**
     * RootFragment からのCallback
     * 受け取った画像を保存してプレビュー画面へ遷移する。
     *
     * @param byteArray 受け取った画像のbyteArray
     */
    @Override
    protected void resultBitmapByteArray(byte[] byteArray) {
        // The bytes are stored as given, with no decode, rotation or re-encode, using the same
        // slot rules as bitmapPreferences.
        String data = Base64.encodeToString(byteArray, Base64.DEFAULT);
        if(mSelectPhotoType == 5){
            PreferencesUtil.setPhotoData1(data, R.string.preferences_key_bitmap_photo_one);
            PreferencesUtil.putBoolean(false, R.string.preferences_key_bitmap_photo_one_rotate);
        }else if(mSelectPhotoType == 1){
            PreferencesUtil.setPhotoData1(data, R.string.preferences_key_bitmap_photo_one);
            PreferencesUtil.putBoolean(false, R.string.preferences_key_bitmap_photo_one_rotate);
        }else if(mSelectPhotoType == 2){
            PreferencesUtil.setPhotoData1(data, R.string.preferences_key_bitmap_photo_two);
            PreferencesUtil.putBoolean(false, R.string.preferences_key_bitmap_photo_two_rotate);
        }else{
            PreferencesUtil.setPhotoData1(data, R.string.preferences_key_bitmap_photo_one);
            PreferencesUtil.putBoolean(false, R.string.preferences_key_bitmap_photo_one_rotate);
        }

        goPreview();
    }
}
