/*
 * Seven layout presets for card templates. Each constant fixes rectangles for the title, the body
 * text and the added photo, along with a title font size, a text font size and the title and text
 * alignment values. The getters return the stored objects. Every constant uses sizes 18 and 15 and
 * passes the same value for both alignments.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.model;

import android.view.Gravity;

/**
 * テンプレの表示タイプ種別.
 */
public enum TemplateType {

    /**
     * The first number after the three rectangles becomes the title font size and the second
     * becomes the text size, so here the title is 18 and the text is 15.
     */
    PORTRAIT_1(new CGRect(40, 930, 630, 70), new CGRect(36, 1031, 630, 170),
            new CGRect(0, 0, 960, 1280), 18, 15,
            Gravity.START, Gravity.START),
    PORTRAIT_2(new CGRect(63, 63, 630, 70), new CGRect(63, 160, 630, 160),
    		new CGRect(0, 0, 960, 1280), 18, 15,
            Gravity.START, Gravity.START),
    /**
     * This passes the raw value 17 for both alignments where PORTRAIT_1 and PORTRAIT_2 use
     * Gravity.START.
     */
    PORTRAIT_3(new CGRect(160, 610, 630, 70), new CGRect(160, 715, 630, 165),
    		new CGRect(0, 0, 960, 1280), 18, 15,
            17, 17),
    /**
     * LANDSCAPE_1_1 and LANDSCAPE_1_2 share their title and text rectangles and differ only in the
     * photo rectangle, which is 640, 960 here and 1280, 960 below.
     */
    LANDSCAPE_1_1(new CGRect(675, 293, 600, 65), new CGRect(675, 386, 600, 160),
    		new CGRect(0, 0, 640, 960), 18, 15,
            17, 17),
    LANDSCAPE_1_2(new CGRect(675, 293, 600, 65), new CGRect(675, 386, 600, 160),
    		new CGRect(0, 0, 1280, 960), 18, 15,
            17, 17),
    LANDSCAPE_2(new CGRect(59, 71, 630, 65), new CGRect(59, 200, 630, 160),
    		new CGRect(0, 0, 1280, 960), 18, 15,
            Gravity.START, Gravity.START),
    LANDSCAPE_3(new CGRect(50, 590, 630, 65), new CGRect(50, 700, 630, 160),
    		new CGRect(0, 0, 1280, 960), 18, 15,
            Gravity.START, Gravity.START);
	
    /**
     * タイトルの描写位置.
     */
    private CGRect mTitleRect;
    /**
     * テキストの描写位置.
     */
    private CGRect mTextRect;
    /**
     * タイトル・テキストのフォントサイズ.
     */
    private float mFontSize, mTextFontSize;
    /**
     * テキスト位置(左・中央・右寄せ).
     */
    private int mTextAlignment, mTitleAlignment;
    /**
     * 画像の描写位置、サイズ.
     */
    private CGRect mAddPhotoRect;

    /**
     * コンストラクタ.
     */
    TemplateType(final CGRect aTitleRect, final CGRect aTextRect,
                 final CGRect aAddPhotoRect, final float aFontSize,
                 final float aTextFontSize,
                 final int aTitleAlignment, final int aTextAlignment) {
        // The parameters take title alignment before text alignment, so swapping those two
        // arguments in a constant would swap which text gets which alignment.
        mTitleRect = aTitleRect;
        mTextRect = aTextRect;
        mFontSize = aFontSize;
        mTextFontSize = aTextFontSize;
        mTextAlignment = aTextAlignment;
        mTitleAlignment = aTitleAlignment;
        mAddPhotoRect = aAddPhotoRect;
    }

    /**
     * タイトルの描写位置取得.
     */
    public CGRect getTitleRect() {
        return mTitleRect;
    }

    /**
     * テキストの描写位置取得.
     */
    public CGRect getTextRect() {
        return mTextRect;
    }

    /**
     * 名刺に画像を貼り付ける際の位置.
     */
    public CGRect getAddPhotoRect() {
        return mAddPhotoRect;
    }

    /**
     * タイトルのフォントサイズ取得.
     */
    public float getTitleFontSize() {
        return mFontSize;
    }

    /**
     * テキストのフォントサイズ取得.
     */
    public float getTextFontSize() {
        return mTextFontSize;
    }

    /**
     * タイトルテキスト寄せスタイル取得.
     */
    public int getTitleAlignment() {
        return mTitleAlignment;
    }

    /**
     * テキスト寄せスタイル取得.
     */
    public int getTextAlignment() {
        return mTextAlignment;
    }

}
