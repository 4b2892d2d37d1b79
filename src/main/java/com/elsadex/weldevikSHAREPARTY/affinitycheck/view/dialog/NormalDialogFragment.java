/*
 * Builds a plain dialog whose content and behaviour come entirely from RootDialogFragment and the
 * DialogModel stored in its arguments.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;

public class NormalDialogFragment extends RootDialogFragment {

    public static final int DIALOG_TYPE_NORMAL = 0;

    public static NormalDialogFragment newInstance(DialogModel model) {
        NormalDialogFragment dialog = new NormalDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(DialogModel.class.getName(), model);
        dialog.setArguments(args);

        return dialog;
    }
}
