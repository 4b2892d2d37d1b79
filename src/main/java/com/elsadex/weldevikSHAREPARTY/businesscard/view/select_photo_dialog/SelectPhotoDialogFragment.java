/*
 * Builds a photo-source dialog from a DialogModel: newInstance stores the model in the arguments,
 * and setLayout inflates the model's layout. Once that layout is laid out, setLayout applies the
 * model's type and wires the buttons. onClick then either dismisses the dialog or forwards the tap
 * to the fragment shown in the container.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.select_photo_dialog;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootFragment;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessDialogSelectPhotoBinding;

public class SelectPhotoDialogFragment extends RootDialogFragment implements View.OnClickListener {

    private FragmentBusinessDialogSelectPhotoBinding mBinding;

    public static final int DIALOG_TYPE_TWO_SHOT = 1;
    public static final int DIALOG_TYPE_ONE_SHOT = 2;

    private int mType;

    public static SelectPhotoDialogFragment newInstance(DialogModel
                                                                model) {
        final SelectPhotoDialogFragment fragment = new SelectPhotoDialogFragment();
        final Bundle args = new Bundle();
        // The class name is the argument key, so any code reading the model back must use the same
        // key.
        args.putSerializable(DialogModel.class.getName(), model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View setLayout(final DialogModel model) {
        mBinding = DataBindingUtil
                .inflate(LayoutInflater.from(getActivity()),
                        model.getLayoutResId(), null, false);
        // A type of -1 or below skips the listener, which leaves the buttons without click
        // handlers from this class.
        if (model.getType() > -1) {
            // The listener is never removed, so the type, title and click handlers are reapplied
            // on every layout pass.
            mBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mType = model.getType();
                    settingShotLayout();
                }
            });
        }
        return mBinding.getRoot();

    }

    private void settingShotLayout() {
        if(mType == DIALOG_TYPE_TWO_SHOT){
            mBinding.dialogTitle.setText(getString(R.string.two_shot_dialog_title));
        } else {
            mBinding.dialogTitle.setText(getString(R.string.two_shot_dialog_title));
        }
        mBinding.shotImgBtn.setOnClickListener(this);
        mBinding.cameraRollImgBtn.setOnClickListener(this);
        mBinding.cancelBusinessimgBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cancel_businessimg_btn) {
            getDialog().dismiss();
        } else {
            // The container must hold a RootFragment; otherwise the cast fails, and an empty
            // container makes the call throw.
            RootFragment baseFragment = (RootFragment) getFragmentManager()
                    .findFragmentById(R.id.layout_container);
            baseFragment.onClickListener(view);
        }
    }
}
