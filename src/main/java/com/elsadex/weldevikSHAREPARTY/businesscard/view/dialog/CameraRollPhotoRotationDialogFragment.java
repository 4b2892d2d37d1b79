/*
 * Shows a dialog that previews a bitmap and lets the user turn it a quarter turn left or right
 * before confirming. The bitmap must be passed in through setImageBitmap before the layout is
 * built, because setLayout reads the field. Each rotation replaces the held bitmap. On the
 * decision button the dialog dismisses itself and forwards the click to the fragment in
 * layout_container, which can fetch the result with getBitmap.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.dialog;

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
import com.elsadex.weldevikSHAREPARTY.databinding.BusinessDialogCameraRollPhotoRotationBinding;

public class CameraRollPhotoRotationDialogFragment extends RootDialogFragment implements View.OnClickListener {

    private BusinessDialogCameraRollPhotoRotationBinding mBinding;
    private Bitmap mBitmap;

    public static CameraRollPhotoRotationDialogFragment newInstance(DialogModel dialogModel) {
        CameraRollPhotoRotationDialogFragment fragment = new CameraRollPhotoRotationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DialogModel.class.getName(), dialogModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View setLayout(DialogModel dialogModel) {
        // Inflates the layout named by the model rather than a fixed resource, so that layout must
        // contain the three buttons and the image view bound here.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), dialogModel.getLayoutResId(), null, false);
        mBinding.leftRotationTxtBtn.setOnClickListener(this);
        mBinding.rightRotationTxtBtn.setOnClickListener(this);
        mBinding.decisionTxtBtn.setOnClickListener(this);
        mBinding.photoImageView.setImageBitmap(mBitmap);
        return mBinding.getRoot();
    }


    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    private void rotationImage(boolean right) {
        Matrix matrix = new Matrix();

        if (right) {
            matrix.postRotate(90);
        } else {
            matrix.postRotate(-90);
        }

        // Builds a new bitmap from the current one, so turns add up: two right turns give 180
        // degrees. A 400x300 image becomes 300x400 after one turn.
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
        mBinding.photoImageView.setImageBitmap(mBitmap);
        mBinding.photoImageView.invalidate();

    }

    public Bitmap getBitmap() {
        return mBitmap;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_rotation_txt_btn) {
            rotationImage(false);
        } else if (v.getId() == R.id.right_rotation_txt_btn) {
            rotationImage(true);
        } else {
            // Dismisses first and then passes the same view on. The cast requires the fragment in
            // layout_container to be a RootFragment.
            getDialog().dismiss();
            RootFragment rootFragment = ((RootFragment) getFragmentManager().findFragmentById(R.id.layout_container));
            rootFragment.onClickListener(v);
        }
    }
}
