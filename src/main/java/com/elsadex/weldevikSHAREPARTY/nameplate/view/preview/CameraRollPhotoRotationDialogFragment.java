/*
 * Dialog that shows the Bitmap handed to it and lets the user turn it in 90-degree steps before
 * confirming. setImageBitmap must be called before the view is built so that setLayout can display
 * the image. Each rotate button replaces mBitmap with a rotated copy, and getBitmap returns the
 * latest copy. Any other click closes the dialog and is passed to the RootFragment in
 * R.id.layout_container, which then reads getBitmap.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.preview;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootFragment;
import com.elsadex.weldevikSHAREPARTY.databinding.NameplateDialogCameraRollPhotoRotationBinding;

/**
 * 回転系のDialogFragmentクラス
 */
public class CameraRollPhotoRotationDialogFragment extends RootDialogFragment implements View.OnClickListener {

    private NameplateDialogCameraRollPhotoRotationBinding mBinding;
    private Bitmap mBitmap;

    /**
     * newInstance
     */
    public static CameraRollPhotoRotationDialogFragment newInstance(DialogModel model) {
        CameraRollPhotoRotationDialogFragment fragment = new CameraRollPhotoRotationDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(DialogModel.class.getName(), model);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * 画面の設定
     */
    @Override
    protected View setLayout(DialogModel dialogModel) {
        // DataBindingの設定
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), dialogModel.getLayoutResId(), null, false);

        mBinding.leftRotationTxtBtn.setOnClickListener(this);
        mBinding.rightRotationTxtBtn.setOnClickListener(this);
        mBinding.decisionTxtBtn.setOnClickListener(this);

        mBinding.photoImageView.setImageBitmap(mBitmap);

        mBinding.photoImageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        return mBinding.getRoot();
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    private void rotationImage(boolean isRight) {
        Matrix matrix = new Matrix();

        if (isRight) {
            matrix.postRotate(90);

        } else {
            matrix.postRotate(-90);
        }

        // Creates a new filtered bitmap whose size follows the turn, so a 3000x4000 image becomes
        // 4000x3000. Each press rotates the already-rotated copy, so four right turns give back
        // the starting orientation.
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        mBinding.photoImageView.setImageBitmap(mBitmap);
        mBinding.photoImageView.invalidate();
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public void onClick(View view) {
        // Only the two rotation buttons are handled directly. The decision button, the only other
        // view given this listener in setLayout, dismisses the dialog and forwards the click to
        // the fragment in layout_container.
        if (view.getId() == R.id.left_rotation_txt_btn) {
            rotationImage(false);

        } else if (view.getId() == R.id.right_rotation_txt_btn) {
            rotationImage(true);

        } else {
            // ダイアログを閉じる
            getDialog().dismiss();
            ((RootFragment) getFragmentManager().findFragmentById(R.id.layout_container)).onClickListener(view);
        }

    }

}
