package com.elsadex.weldevikSHAREPARTY.affinitycheck.model;

import java.io.Serializable;

/**
 * Serializable set of resource IDs that describes a dialog; mType selects the dialog kind.
 */
public class DialogModel implements Serializable {

	private static final long serialVersionUID = 5638468385567L;
	/* dialog type */
	private int mType;

	private int mLayoutResId;
	private int mTitleResId;
	private int mMessageResId;
	private int mPositiveResId;
	private int mNegativeResId;
	private int mNeutralResId;

	/**
	 * constructor
	 * @param type dialog の種類
	 * @param layoutResId layout のID
	 * @param titleResId ダイアログタイトル
	 * @param messageResId ダイアログメッセージ
	 * @param positiveResId positive button のメッセージ
	 * @param negativeResId negative button のメッセージ
	 * @param neutralResId neutral button のメッセージ
	 */
	public DialogModel(int type, int layoutResId, int titleResId, int messageResId, int positiveResId, int negativeResId, int neutralResId) {
		mType = type;
		mLayoutResId = layoutResId;
		mTitleResId = titleResId;
		mMessageResId = messageResId;
		// A zero positive ID falls back to the platform OK string, so the positive button always
		// has a label.
		if (positiveResId == 0) {
			mPositiveResId = android.R.string.ok;
		} else {
			mPositiveResId = positiveResId;
		}
		// In the same way, a zero negative ID falls back to the platform Cancel string.
		if (negativeResId == 0) {
			mNegativeResId = android.R.string.cancel;
		} else {
			mNegativeResId = negativeResId;
		}
		// The neutral button has no fallback, so a zero ID is stored as given.
		mNeutralResId = neutralResId;
	}

	public int getType() {
		return mType;
	}
	public int getLayoutResId() {
		return mLayoutResId;
	}
	public int getTitleResId() {
		return mTitleResId;
	}
	public int getMessageResId() {
		return mMessageResId;
	}
	public int getPositiveResId() {
		return mPositiveResId;
	}
	public int getNegativeResId() {
		return mNegativeResId;
	}
	public int getNeutralResId() {
		return mNeutralResId;
	}
}
