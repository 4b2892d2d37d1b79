/*
 * Shows a bitmap that is handed in before display and lets the user turn it in 90-degree steps
 * with the left and right buttons. Each turn replaces mBitmap with a new rotated copy. Any other
 * clicked view, in practice the decision button, dismisses the dialog and forwards the click to
 * the fragment in R.id.layout_container, which reads the result through getBitmap. setImageBitmap
 * must be called before setLayout runs, or the image view starts empty.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog;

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
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityDialogCameraRollPhotoRotationBinding;

public class CameraRollPhotoRotationDialogFragment extends RootDialogFragment implements View.OnClickListener {

    private AffinityDialogCameraRollPhotoRotationBinding mBinding;
    private Bitmap mBitmap;

    /**
     * The model goes into the arguments, with DialogModel's class name as the key.
     */
    public static CameraRollPhotoRotationDialogFragment newInstance(DialogModel model) {
        CameraRollPhotoRotationDialogFragment dialog = new CameraRollPhotoRotationDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(DialogModel.class.getName(), model);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected View setLayout(DialogModel model) {

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                model.getLayoutResId(), null, false);

        mBinding.leftRotationTxtBtn.setOnClickListener(this);
        mBinding.rightRotationTxtBtn.setOnClickListener(this);
        mBinding.decisionTxtBtn.setOnClickListener(this);

        // Shows whatever bitmap setImageBitmap stored, or nothing if it was never called.
        mBinding.photoImageView.setImageBitmap(mBitmap);

        return mBinding.getRoot();
    }

    public void setImageBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    // 画像を回転させる
    private void rotationImage(boolean isRotate) {

        // 画像の回転のための情報が含まれるオブジェクト。
        Matrix matrix = new Matrix();
        // 左右回転する
        if(isRotate) {
            // The positive angle turns the image clockwise. Two right presses on a 3000x4000 image
            // give 4000x3000 and then 3000x4000 again, upside down.
            matrix.postRotate(90);
        } else {
            matrix.postRotate(-90);
        }

        // 回転する画像がなければ何もしない。
        if (mBitmap == null) {
            return;
        }

        // 引数内で新たにbitmapオブジェクトを作成し、それに作成したimageオブジェクトを渡す。
        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);

        // 画像をセットし、強制的に描画させる。
        mBinding.photoImageView.setImageBitmap(mBitmap);
        // Invalidating forces a redraw, so the new bitmap appears at once.
        mBinding.photoImageView.invalidate();
    }

    /**
     * Returns the most recently rotated copy, or the original bitmap if no rotation was made.
     */
    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left_rotation_txt_btn) {
            rotationImage(false);
        } else if (view.getId() == R.id.right_rotation_txt_btn) {
            rotationImage(true);
        } else {
            // Only three views get this listener, so this branch is reached by the decision button
            // alone.
            getDialog().dismiss();
            RootFragment fragment = (RootFragment)getFragmentManager().findFragmentById(R.id.layout_container);
            fragment.onClickListener(view);
        }
    }
}
