/*
 * Lets the user photograph the back of a business card and hands the picture to the back-photo
 * edit screen. On API 21 and up it drives Camera2Util, and below that CameraUtil. The same SDK_INT
 * test is repeated in onCreateView, onDetach and onClick, so each call reaches the one helper that
 * was actually created. A shutter tap captures a JPEG, rotates it, re-encodes it as Base64 and
 * stores it in preferences under the back-photo key, then starts BusinessBackPhotoEditActivity;
 * cancel returns to BusinessBackDesignMakeActivity instead. Every exit forwards the host intent's
 * two template extras and finishes the host activity.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.back_camera;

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
import com.elsadex.weldevikSHAREPARTY.businesscard.view.back_photo_edit.BusinessBackPhotoEditActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_back_design.BusinessBackDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.common.Camera2Util;
import com.elsadex.weldevikSHAREPARTY.common.CameraPhotoCallback;
import com.elsadex.weldevikSHAREPARTY.common.CameraUtil;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityFragmentCameraBinding;

import java.io.ByteArrayOutputStream;

public class BackCameraFragment extends BusinessBaseFragment implements View.OnClickListener{
    /**
     * Binding for the shared camera layout; its shutter, cancel and switch buttons all route to
     * onClick, where they are told apart by view id.
     */
    private AffinityFragmentCameraBinding mBinding;

    /**
     * Only one of these two helpers is created, chosen by SDK level; the other stays null, so any
     * use must sit behind the same SDK_INT test.
     */
    private CameraUtil mCameraUtil;
    private Camera2Util mCamera2Util ;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.affinity_fragment_camera, container, false);

        // The legacy helper is handed the surface view when it is initialised, while the Camera2
        // helper receives no view here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mCamera2Util = new Camera2Util();

        }else {
            mCameraUtil = new CameraUtil();
            mCameraUtil.initCamera(getActivity(), mBinding.cameraSvMainView);
        }

        mBinding.shutterButton.setOnClickListener(this);
        mBinding.cancelButton.setOnClickListener(this);
        mBinding.cameraChangeButton.setOnClickListener(this);

        // タイトル表示,WB調整ダイアログを非表示
        mBinding.captionText.setVisibility(View.INVISIBLE);
        mBinding.filterView.setVisibility(View.INVISIBLE);

        ((BackCameraActivity)getActivity()).startCamera();
        // startCamera is called on the host after the buttons are wired; the host must be a
        // BackCameraActivity or the cast throws ClassCastException.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Closes whichever helper onCreateView created; this test must match that one, since the
        // other field is null.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mCamera2Util.close();
        }else {
            mCameraUtil.closeCamera();
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch(v.getId()){
            case R.id.shutter_button:
                // Whichever branch runs, the progress layout is shown right after its takePicture
                // call returns, independent of when the callback runs.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){


                    // The callback receives the JPEG bytes and the sensor orientation; all storing
                    // and navigation happens inside it, so no code after takePicture uses the
                    // photo.
                    mCamera2Util.takePicture(new CameraPhotoCallback() {
                        @Override
                        public void CameraPhotoToBytes(byte[] imageBytes, int sensorOrientation) {

                            // 画像回転
                            Matrix matrix = new Matrix();
                            // The turn is 90 minus the sensor angle: a sensor at 90 gives 0, and
                            // one at 270 gives -180, which turns the image half way round.
                            matrix.setRotate(90 - sensorOrientation);

                            // Bitmap.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            // A 90-degree turn swaps width and height, while 0 or 180 keeps them;
                            // the final true asks for filtering while the matrix is applied.
                            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                            // Convert ByteArray.
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            // Quality 100 re-encodes with the least JPEG loss; the setter below
                            // takes a string, so the bytes are turned into Base64 text first.
                            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            PreferencesUtil.setPhotoData1(Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT), R.string.preferences_key_bitmap_business_photo_back);

                            // The camera is closed before leaving the screen; onDetach will close
                            // the same helper again later.
                            mCamera2Util.close();

                            // 裏面編集画面へ
                            Intent intent = new Intent(getActivity(), BusinessBackPhotoEditActivity.class);
                            // Both template extras are copied from the host intent so the edit
                            // screen gets the same models; an extra missing from the host is
                            // passed on as null.
                            intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                            intent.putExtra("nameCardTemplateBackModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateBackModel"));
                            startActivity(intent);
                            // Style 3 is shared by every path into the edit screen in this class,
                            // and style 1 by every path back to the design screen.
                            setTransitionAnim(3);
                            getActivity().finish();

                        }
                    });

                }else {

                    // Same steps as the Camera2 branch; only the helper that gets closed differs.
                    mCameraUtil.takePicture(new CameraPhotoCallback() {
                        @Override
                        public void CameraPhotoToBytes(byte[] imageBytes, int sensorOrientation) {

                            // 画像回転
                            Matrix matrix = new Matrix();
                            matrix.setRotate(90 - sensorOrientation);

                            // Bitmap.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                            Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                            // Convert ByteArray.
                            ByteArrayOutputStream bos = new ByteArrayOutputStream();
                            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            PreferencesUtil.setPhotoData1(Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT), R.string.preferences_key_bitmap_business_photo_back);

                            mCameraUtil.closeCamera();

                            // 裏面編集画面へ
                            Intent intent = new Intent(getActivity(), BusinessBackPhotoEditActivity.class);
                            intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                            intent.putExtra("nameCardTemplateBackModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateBackModel"));
                            startActivity(intent);
                            setTransitionAnim(3);
                            getActivity().finish();

                        }
                    });

                }

                ((RootActivity)getActivity()).showProgressLayout();

                break;

            case R.id.cancel_button:

                // Cancel goes back to the back-design screen, carrying the same two extras.
                intent = new Intent(getActivity(),BusinessBackDesignMakeActivity.class);

                intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                intent.putExtra("nameCardTemplateBackModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateBackModel"));
                startActivity(intent);
                setTransitionAnim(1);
                getActivity().finish();

                break;

            case R.id.camera_change_button:
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    // Switching cameras is delegated to whichever helper exists.
                    mCamera2Util.changeCamera();
                }else {
                    mCameraUtil.changeCamera();
                }
                break;
        }
    }

    /**
     * Base-fragment hook that receives ready-made image bytes; unlike the shutter path, it stores
     * them as Base64 with no rotation or re-encoding, then opens the edit screen the same way.
     */
    @Override
    protected void resultBitmapByteArray(byte[] imageBytes) {

        PreferencesUtil.setPhotoData1(Base64.encodeToString(imageBytes, Base64.DEFAULT), R.string.preferences_key_bitmap_business_photo_back);

        // 裏面編集画面へ
        Intent intent = new Intent(getActivity(), BusinessBackPhotoEditActivity.class);
        intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        intent.putExtra("nameCardTemplateBackModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateBackModel"));
        startActivity(intent);
        setTransitionAnim(3);
        getActivity().finish();


    }

    /**
     * Same navigation as the cancel button, public so it can be triggered from outside onClick.
     */
    public void backFrontDesign(){
        Intent intent = new Intent(getActivity(),BusinessBackDesignMakeActivity.class);

        intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        intent.putExtra("nameCardTemplateBackModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateBackModel"));
        startActivity(intent);
        setTransitionAnim(1);
        getActivity().finish();
    }
}
