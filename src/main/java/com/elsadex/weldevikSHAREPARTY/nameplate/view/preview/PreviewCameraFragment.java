/*
 * Takes a photo with Camera2Util on Lollipop and later or with CameraUtil before it, then hands
 * the photo to the preview screen. Each shutter callback turns the captured bytes upright and
 * stores them as Base64 JPEG in preferences under the temp bitmap key. It then closes the camera,
 * clears the activity's mImageUri and switches to PreviewImageFragment. The helper is chosen once
 * by SDK level in onCreateView, and every later call branches on the same check, so only the
 * chosen helper is ever used.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.preview;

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
import com.elsadex.weldevikSHAREPARTY.common.Camera2Util;
import com.elsadex.weldevikSHAREPARTY.common.CameraPhotoCallback;
import com.elsadex.weldevikSHAREPARTY.common.CameraUtil;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.NameplateFragmentCameraBinding;

import java.io.ByteArrayOutputStream;

/**
 * カメラFragmentクラス
 */
public class PreviewCameraFragment extends BaseFragment
        implements View.OnClickListener {
    /**
     * NameplateFragmentCameraBinding
     */
    private NameplateFragmentCameraBinding mBinding;
    /**
     * CameraUtil
     */
    private CameraUtil mCameraUtil;
    /**
     * Camera2Util
     */
    private Camera2Util mCamera2Util;
    /**
     * 初回起動判定
     */
    private boolean mIsFirstLaunch = true;
    /**
     * 選択された写真タイプ
     */
    private int mSelectPhotoType = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.nameplate_fragment_camera, container, false);
        // Only the pre-Lollipop helper is bound to the surface view here; Camera2Util is created
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mCamera2Util = new Camera2Util();

        } else {
            mCameraUtil = new CameraUtil();
            mCameraUtil.initCamera(getActivity(), mBinding.cameraSvMainView);
        }

        mBinding.shutterButton.setOnClickListener(this);
        mBinding.cancelButton.setOnClickListener(this);
        mBinding.cameraChangeButton.setOnClickListener(this);

        mBinding.captionText.setText(getString(R.string.nameplate_camera_caption));

        ((PreviewActivity) getActivity()).startCamera(false);
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The camera is closed on detach as well as after a shot, so leaving by cancel or back
            // also releases it.
            mCamera2Util.close();
        } else {
            mCameraUtil.closeCamera();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel_button:
                ((PreviewActivity) getActivity()).onBackPressed();
                break;
            case R.id.shutter_button:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The callback order matters: the image is stored before the camera closes and
                    // before the screen changes.
                    mCamera2Util.takePicture(new CameraPhotoCallback() {
                        @Override
                        public void CameraPhotoToBytes(byte[] bytes, int rotate) {
                            bitmapPreferences(bytes, rotate);
                            mCamera2Util.close();
                            goPreview();
                        }
                    });

                } else {
                    mCameraUtil.takePicture(new CameraPhotoCallback() {
                        @Override
                        public void CameraPhotoToBytes(byte[] bytes, int rotate) {
                            bitmapPreferences(bytes, rotate);
                            mCameraUtil.closeCamera();
                            goPreview();
                        }
                    });
                }
                break;
            case R.id.camera_change_button:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mCamera2Util.changeCamera();
                } else {
                    mCameraUtil.changeCamera();
                }
                break;
        }
    }

    private void goPreview() {
        PreviewActivity previewActivity = (PreviewActivity) getActivity();
        previewActivity.mImageUri = null;
        previewActivity.changeToPreviewImage();
    }

    private void bitmapPreferences(byte[] bytes, int rotate) {
        Matrix matrix = new Matrix();
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        // A negative rotate takes the mirrored branch: the bitmap is first flipped horizontally,
        // then turned 90. Otherwise the turn is 90 minus rotate, so a rotate of 90 gives 0 and a
        // rotate of 0 gives 90.
        if (rotate > -1) {
            matrix.setRotate(90 - rotate);

        } else {
            matrix.preScale(-1.0f, 1.0f);
            // The flip must be applied here, because the setRotate call below resets the matrix
            // and drops the scale.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            matrix.setRotate(90);
        }

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        ByteArrayOutputStream bstream = new ByteArrayOutputStream();
        // Uses the same storage format as CameraRollFragment: quality 100 JPEG, then Base64 with
        // default flags.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bstream);
        PreferencesUtil.setString(Base64.encodeToString(bstream.toByteArray(), Base64.DEFAULT), R.string.preferences_key_temp_bitmap);
    }

    @Override
    protected void resultBitmapByteArray(byte[] bytes) {
        // These bytes are stored as given, without the rotation that bitmapPreferences applies.
        PreferencesUtil.setString(Base64.encodeToString(bytes, Base64.DEFAULT), R.string.preferences_key_temp_bitmap);
        goPreview();
    }
}
