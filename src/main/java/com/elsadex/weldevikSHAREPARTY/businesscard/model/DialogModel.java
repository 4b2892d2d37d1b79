/*
 * Serializable set of resource ids that describes a dialog: a type, a layout, title and message
 * texts, and three button labels. The constructor replaces 0 with the platform's OK and Cancel
 * strings for the positive and negative buttons. Every other value, including the neutral button
 * and -1, is stored unchanged.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.model;

import java.io.Serializable;

/**
 * ダイアログ用モデル
 */
public class DialogModel implements Serializable {
    private static final long serialVersionUID = 5638468385567L;

    /**
     * 種別.
     */
    private int mType;
    /**
     * レイアウトリソースID.
     */
    private int mLayoutResId;
    /**
     * タイトルリソースID.
     */
    private int mTitleResId;
    /**
     * 本文リソースID.
     */
    private int mMessageResId;
    /**
     * 肯定ボタンリソースID.
     */
    private int mPositiveResId;
    /**
     * 否定ボタンリソースID.
     */
    private int mNegativeResId;
    /**
     * 中立ボタンリソースID.
     */
    private int mNeutralResId;

    /**
     * インスタンス生成.
     *
     * @param type       種別
     * @param layout     レイアウトリソースID
     * @param title      タイトルリソースID
     * @param message    本文リソースID
     * @param positive   肯定ボタンリソースID
     * @param negative   否定ボタンリソースID
     * @param natural    中立ボタンリソースID
     */
    public DialogModel(int type, int layout, int title, int message, int positive, int negative, int natural) {
        mType = type;
        mLayoutResId = layout;
        mTitleResId = title;
        mMessageResId = message;

        // Only 0 is replaced. For example, new DialogModel(0, -1, t, m, 0, -1, -1) gets
        // android.R.string.ok for the positive button but keeps -1 for the negative one.
        if (positive == 0) {
            mPositiveResId = android.R.string.ok;
        } else {
            mPositiveResId = positive;
        }
        if (negative == 0) {
            mNegativeResId = android.R.string.cancel;
        } else {
            mNegativeResId = negative;
        }

        // The neutral button has no default, so 0 stays 0.
        mNeutralResId = natural;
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
