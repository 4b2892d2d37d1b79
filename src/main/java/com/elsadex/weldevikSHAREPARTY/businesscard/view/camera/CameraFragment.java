/*
 * Takes a photo for the card front and passes it to the photo edit screen. On Lollipop and later
 * the Camera2Util helper is used; on older versions CameraUtil is used, bound to the preview
 * surface view. onDetach and every click repeat the same SDK check, so they only use the helper
 * that onCreateView created. When the shutter is tapped, the helper's callback rotates the shot,
 * encodes it as JPEG, stores it as Base64 under the front photo preference key, closes the camera
 * and opens BusinessPhotoEditActivity with the template model. resultBitmapByteArray stores bytes
 * it receives in the same way. Cancel and backFrontDesign both return to the front design screen.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.camera;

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
import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_front_design.BusinessFrontDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.photo_edit.BusinessPhotoEditActivity;
import com.elsadex.weldevikSHAREPARTY.common.Camera2Util;
import com.elsadex.weldevikSHAREPARTY.common.CameraPhotoCallback;
import com.elsadex.weldevikSHAREPARTY.common.CameraUtil;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentCameraBinding;

import java.io.ByteArrayOutputStream;

/**
 * カメラ Fragment
 */
public class CameraFragment extends BusinessBaseFragment implements View.OnClickListener {

    // データバインディング
    private AffinityFragmentCameraBinding mBinding;

    /**
     * Created only on Lollipop or later and null otherwise; every use sits behind the matching SDK
     * check.
     */
    private Camera2Util mCamera2Util;

    /**
     * Created and bound to the surface view only below Lollipop, and null otherwise.
     */
    private CameraUtil mCameraUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // データーバインディング
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.affinity_fragment_camera, container, false);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            mCamera2Util = new Camera2Util();
        } else {

            mCameraUtil = new CameraUtil();
            // The older helper needs the activity and the preview surface when it is set up, while
            // Camera2Util is built here without them.
            mCameraUtil.initCamera(getActivity(), mBinding.cameraSvMainView);
        }

        mBinding.shutterButton.setOnClickListener(this);
        mBinding.cancelButton.setOnClickListener(this);
        mBinding.cameraChangeButton.setOnClickListener(this);

        // The caption and filter views in this layout are kept hidden on this screen.
        mBinding.captionText.setVisibility(View.INVISIBLE);
        mBinding.filterView.setVisibility(View.INVISIBLE);

        ((CameraActivity) getActivity()).startCamera();

        return (null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * デタッチ
     */
    @Override
    public void onDetach() {
        super.onDetach();

        // Uses the same SDK test as onCreateView, so the helper closed here is the one created
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCamera2Util.close();
        } else {
            // カメラ終了処理
            mCameraUtil.closeCamera();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // In both branches the progress layout is shown as soon as the picture is requested,
            // before the callback's work is done.
            case R.id.shutter_button:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mCamera2Util.takePicture( new CameraPhotoCallback() {

                        @Override
                        public void CameraPhotoToBytes(byte[] photoBytes, int rotate) {

                            android.graphics.Matrix rotateMatrix = new Matrix();
                            // The shot is rotated by 90 minus the reported angle. A reported 0
                            // turns it 90 degrees, 90 leaves it unchanged, and 180 gives -90, a
                            // quarter turn the other way.
                            rotateMatrix.setRotate(90-rotate);
                            // 写真をビットマップに保存
                            Bitmap bitmap = BitmapFactory.decodeByteArray(photoBytes, 0,
                                    photoBytes.length);
                            // createBitmap with the matrix returns a new, rotated bitmap, and the
                            // filter flag smooths the resampling.
                            Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                    rotateMatrix, true);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The JPEG is written at quality 100 and then Base64-encoded with
                            // default flags, so it can be stored as preference text.
                            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte[] capturePhoto = baos.toByteArray();

                            PreferencesUtil.setPhotoData1(Base64.encodeToString(capturePhoto, 0), R.string.preferences_key_bitmap_business_photo_front);

                            // カメラを終了
                            mCamera2Util.close();

                            // The intent carries only the template model; the photo itself stays
                            // in preferences under the front key.
                            Intent intent = new Intent(getActivity(), BusinessPhotoEditActivity.class);
                            intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                            startActivity(intent);

                            // アクティビティアニメーション設定
                            setTransitionAnim(3);

                            getActivity().finish();

                        }
                    });

                } else {
                    // Same processing as the Camera2 branch, except that the camera is closed
                    // through CameraUtil.
                    mCameraUtil.takePicture(new CameraPhotoCallback() {

                        @Override
                        public void CameraPhotoToBytes(byte[] photoBytes, int rotate) {

                            android.graphics.Matrix rotateMatrix = new Matrix();
                            rotateMatrix.setRotate(90-rotate);
                            // 写真をビットマップに保存
                            Bitmap bitmap = BitmapFactory.decodeByteArray(photoBytes, 0,
                                    photoBytes.length);
                            Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                    rotateMatrix, true);

                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                            byte[] capturePhoto = baos.toByteArray();

                            PreferencesUtil.setPhotoData1(Base64.encodeToString(capturePhoto, 0), R.string.preferences_key_bitmap_business_photo_front);

                            // カメラを終了
                            mCameraUtil.closeCamera();

                            Intent intent = new Intent(getActivity(), BusinessPhotoEditActivity.class);
                            intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                            startActivity(intent);

                            // アクティビティアニメーション設定
                            setTransitionAnim(3);

                            getActivity().finish();

                        }
                    });

                }

                ((RootActivity) getActivity()).showProgressLayout();
                break;

            case R.id.cancel_button:
                // The camera is closed later, in onDetach, when this activity finishes.
                Intent intent = new Intent(getActivity(), BusinessFrontDesignMakeActivity.class);
                startActivity(intent);

                // アクティビティアニメーション設定
                setTransitionAnim(1);

                getActivity().finish();

                break;

            case R.id.camera_change_button:

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The switch is handed to whichever helper was created for this SDK level.
                    mCamera2Util.changeCamera();

                } else {
                    mCameraUtil.changeCamera();
                }

                break;
        }
    }

    // 次の関数をコールバック関数として登録する
    @Override
    protected void resultBitmapByteArray(byte[] selectBitmapByteArray) {

        // Stores the raw bytes as Base64 under the same front photo key that a shutter shot uses,
        // then opens the edit screen the same way the capture callbacks do.
        PreferencesUtil.setPhotoData1(Base64.encodeToString(selectBitmapByteArray, 0), R.string.preferences_key_bitmap_business_photo_front);
        Intent intent = new Intent(getActivity(), BusinessPhotoEditActivity.class);
        intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        startActivity(intent);
        // アクティビティアニメーション設定
        setTransitionAnim(3);
        getActivity().finish();

    }

    /**
     * Returns to the front design screen, forwarding the template model and finishing the camera
     * activity.
     */
    public void backFrontDesign() {

        Intent intent = new Intent(getActivity(), BusinessFrontDesignMakeActivity.class);
        intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        startActivity(intent);
        // アクティビティアニメーション設定
        setTransitionAnim(1);
        getActivity().finish();

    }

}
