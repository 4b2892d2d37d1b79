package com.elsadex.weldevikSHAREPARTY.affinitycheck;

import android.view.View;

import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;

/**
 * Tap callbacks for a dialog: one receives the tapped view, the other the dialog and the index of
 * the button pressed.
 */
public interface DialogInterfaceListener {

	/**
	 * ダイアログをタップした時の処理
	 * @param v
	 */
	void onClickListener(View v);
	
	/**
	 * ダイアログをタップした時の処理
	 * @param dialog
	 * @param which
	 */
	void onNormalClickListener(RootDialogFragment dialog, int which);
}
