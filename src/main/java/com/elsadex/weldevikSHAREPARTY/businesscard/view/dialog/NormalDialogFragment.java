/*
 * Defines a dialog fragment with no behaviour of its own beyond a factory that stores the given
 * DialogModel in its arguments under the model's class name, so everything else comes from
 * RootDialogFragment.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.dialog;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;

public class NormalDialogFragment extends RootDialogFragment {

    public static final int DIALOG_TYPE_NORMAL = 0;



    public static NormalDialogFragment newInstance(DialogModel dialogModel) {
        NormalDialogFragment fragment = new NormalDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DialogModel.class.getName(), dialogModel);
        fragment.setArguments(bundle);
        return fragment;
    }

}
