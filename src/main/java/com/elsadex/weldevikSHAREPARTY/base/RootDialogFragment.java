/*
 * Base dialog that builds an AlertDialog from a DialogModel stored in its arguments under
 * DialogModel's class name. It reports button presses to the RootFragment in layout_container
 * through onNormalClickListener. Subclasses supply a custom content view by overriding setLayout.
 */
package com.elsadex.weldevikSHAREPARTY.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;

public abstract class RootDialogFragment extends DialogFragment
        implements DialogInterface.OnClickListener {
    public static final String DIALOG_FRAGMENT_NAME = "com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment";

    public RootDialogFragment() {
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity;
        // With no activity or no model, the plain dialog from DialogFragment is returned.
        if((activity = this.getActivity()) == null) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            // The fragment must have arguments; without them getArguments returns null and this
            // line throws.
            DialogModel dialogModel = (DialogModel)this.getArguments().getSerializable(DialogModel.class.getName());
            if(dialogModel == null) {
                return super.onCreateDialog(savedInstanceState);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The layout, title, message and neutral button need an id above 0, while the
                // positive and negative buttons are added for any id of 0 or more.
                if(dialogModel.getLayoutResId() > 0) {
                    View layoutView = this.setLayout(dialogModel);
                    builder.setView(layoutView);
                }

                if(dialogModel.getTitleResId() > 0) {
                    builder.setTitle(dialogModel.getTitleResId());
                }

                if(dialogModel.getMessageResId() > 0) {
                    builder.setMessage(dialogModel.getMessageResId());
                }

                if(dialogModel.getPositiveResId() > -1) {
                    builder.setPositiveButton(dialogModel.getPositiveResId(), this);
                }

                if(dialogModel.getNegativeResId() > -1) {
                    builder.setNegativeButton(dialogModel.getNegativeResId(), this);
                }

                if(dialogModel.getNeutralResId() > 0) {
                    builder.setNeutralButton(dialogModel.getNeutralResId(), this);
                }

                AlertDialog dialog = builder.create();
                Window window = dialog.getWindow();
                // -1 is MATCH_PARENT, so the dialog window fills the screen in both directions.
                window.setLayout(-1, -1);
                return dialog;
            }
        }
    }

    public void onClick(DialogInterface dialog, int which) {
        switch(which) {
            // -3, -2 and -1 are BUTTON_NEUTRAL, BUTTON_NEGATIVE and BUTTON_POSITIVE; which is
            // passed on so the fragment can tell them apart, and other values are ignored.
            case -3:
            case -2:
            case -1:
                RootFragment fragment = (RootFragment)this.getFragmentManager().findFragmentById(R.id.layout_container);
                fragment.onNormalClickListener(this, which);
            default:
        }
    }

    /**
     * Called only when the model's layout id is above 0; the base version returns null, so
     * subclasses override it to build the view.
     */
    protected View setLayout(DialogModel dialogModel) {
        return null;
    }
}
