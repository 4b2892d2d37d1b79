/*
 * Shows a confirmation dialog with one yes button. Pressing it dismisses the dialog, then passes
 * the click to the fragment in R.id.layout_container through its onClickListener. Other views are
 * ignored.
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
import com.elsadex.weldevikSHAREPARTY.databinding.AffinityDialogDiagnosisCheckBinding;

public class DiagnosisCheckDialogFragment extends RootDialogFragment implements View.OnClickListener {

    private AffinityDialogDiagnosisCheckBinding mBinding;

    public static DiagnosisCheckDialogFragment newInstance(DialogModel model) {
        DiagnosisCheckDialogFragment dialog = new DiagnosisCheckDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(DialogModel.class.getName(), model);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected View setLayout(DialogModel model) {

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                model.getLayoutResId(), null, false);

        // Only the yes button is wired, so onClick sees no other view.
        mBinding.yesImgBtn.setOnClickListener(this);        // Click event

        return mBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.yes_img_btn) {
            getDialog().dismiss();
            RootFragment fragment = (RootFragment)getFragmentManager().findFragmentById(R.id.layout_container);
            // The dialog is dismissed before forwarding, so the receiving fragment acts after the
            // dialog has closed.
            fragment.onClickListener(view);
        }
    }
}
