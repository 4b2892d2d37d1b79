/*
 * Confirmation dialog shown after a front design is chosen. It builds an AlertDialog with a fixed
 * title and message and no buttons, and it dismisses itself whenever the fragment pauses.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;

/**
 * アフィニティ(名刺)表面デザイン選択後の再確認画面
 */
public class BusinessFrontDesignCheckDialogFragment extends RootDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new AlertDialog.Builder(getActivity())
                .setTitle("タイトル")
                .setMessage("メッセージ")
                .create();
    }

    @Override
    public void onPause() {
        super.onPause();

        dismiss();
    }
}
