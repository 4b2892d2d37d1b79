/*
 * Offers three choices: take a shot, open the camera roll, or cancel. The DialogModel's type
 * decides whether the shot button shows the two-shot or the one-shot image. Cancel dismisses the
 * dialog; the other two buttons forward the click to the fragment in R.id.layout_container without
 * dismissing.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootFragment;
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityDialogSelectPhotoBinding;

public class SelectPhotoDialogFragment extends RootDialogFragment implements View.OnClickListener {

    public static final int DIALOG_TYPE_NORMAL = 0;
    /**
     * Type 5 is the same value that CameraRollFragment treats as a separate case when choosing its
     * preferences key.
     */
    private static final int SELECT_PHOTO_TYPE_TWO_SHOT = 5;

    private AffinityDialogSelectPhotoBinding mBinding;

    private int mSelectPhotoType = 0;

    public static SelectPhotoDialogFragment newInstance(DialogModel model) {
        SelectPhotoDialogFragment dialog = new SelectPhotoDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(DialogModel.class.getName(), model);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected View setLayout(DialogModel model) {

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                model.getLayoutResId(), null, false);

        // The type comes from the model passed to newInstance, not from any intent.
        mSelectPhotoType = model.getType();

        mBinding.shotImgBtn.setOnClickListener(this);
        mBinding.cameraRollImgBtn.setOnClickListener(this);
        mBinding.cancelImgBtn.setOnClickListener(this);

        // Every type other than 5 shows the one-shot image, including 0 and any value the model
        // does not define.
        if (mSelectPhotoType == SELECT_PHOTO_TYPE_TWO_SHOT) {
            mBinding.shotImgBtn.setImageResource(R.drawable.affinity_btn_select_two_shot);
        } else {
            mBinding.shotImgBtn.setImageResource(R.drawable.affinity_btn_select_one_shot);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_img_btn) {
            getDialog().dismiss();
        } else {
            RootFragment fragment = (RootFragment)getFragmentManager().findFragmentById(R.id.layout_container);
            // The dialog stays open after forwarding, so closing it is left to the receiving
            // fragment.
            fragment.onClickListener(view);
        }
    }
}
