/*
 * Shows two mutually exclusive toggles, normal and reverse, plus a cancel button. The IS_ROTATE
 * argument decides which toggle starts activated. Tapping a toggle switches the activated states
 * and forwards the click to the fragment in R.id.layout_container, while the dialog stays open.
 * Only cancel dismisses it.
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
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityDialogPhotoRotationBinding;

public class PhotoRotationDialogFragment extends RootDialogFragment implements View.OnClickListener {

    public static final int DIALOG_TYPE_NORMAL = 0;

    private static final String IS_ROTATE = "IS_ROTATE";

    private AffinityDialogPhotoRotationBinding mBinding;

    public static PhotoRotationDialogFragment newInstance(DialogModel model, boolean isRotate) {
        PhotoRotationDialogFragment dialog = new PhotoRotationDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(DialogModel.class.getName(), model);
        args.putBoolean(IS_ROTATE, isRotate);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected View setLayout(DialogModel model) {

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                model.getLayoutResId(), null, false);

        mBinding.normalImgBtn.setOnClickListener(this);
        // true activates reverse and false activates normal, so exactly one toggle is activated at
        // any time.
        if (getArguments().getBoolean(IS_ROTATE)) {
            mBinding.normalImgBtn.setActivated(false);
            mBinding.reverseImgBtn.setActivated(true);
        } else {
            mBinding.normalImgBtn.setActivated(true);
            mBinding.reverseImgBtn.setActivated(false);
        }
        mBinding.reverseImgBtn.setOnClickListener(this);
        mBinding.cancelImgBtn.setOnClickListener(this);

        return mBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.cancel_img_btn) {
            getDialog().dismiss();
        } else {
            switch (view.getId()) {
                case R.id.normal_img_btn:
                    mBinding.normalImgBtn.setActivated(true);
                    mBinding.reverseImgBtn.setActivated(false);
                    break;
                case R.id.reverse_img_btn:
                    mBinding.normalImgBtn.setActivated(false);
                    mBinding.reverseImgBtn.setActivated(true);
                    break;
            }

            // Every non-cancel click is forwarded, including a tap on the toggle that is already
            // active, so the receiving fragment must cope with repeated choices.
            RootFragment fragment = (RootFragment)getFragmentManager().findFragmentById(R.id.layout_container);
            fragment.onClickListener(view);
        }

    }
}
