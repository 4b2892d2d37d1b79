/*
 * Creates a dialog whose arguments hold only the IS_ROTATE flag; its content comes from
 * RootDialogFragment.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.dialog;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;

public class SaveGarallyDialogFragment extends RootDialogFragment {

    public static final int DIALOG_TYPE_NORMAL = 0;

    private static final String IS_ROTATE = "IS_ROTATE";

    public static SaveGarallyDialogFragment newInstance(DialogModel model, boolean isRotate) {
        SaveGarallyDialogFragment dialog = new SaveGarallyDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_ROTATE, isRotate);
        // The model parameter is not placed in the bundle; only the boolean is stored.
        dialog.setArguments(args);
        return dialog;
    }

}
