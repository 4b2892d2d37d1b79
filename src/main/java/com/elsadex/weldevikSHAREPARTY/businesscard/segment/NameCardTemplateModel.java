/*
 * Holds one card template's design image, sample image, orientation flag, category, layout type
 * and two colors, all fixed at construction and read back through getters.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.segment;

import android.graphics.Color;

import com.elsadex.weldevikSHAREPARTY.businesscard.model.TemplateType;

import java.io.Serializable;

public class NameCardTemplateModel implements Serializable {

    private int mImageResId;
    private boolean mIsPortrait;
    private int mSampleResId;
    /**
     * The only constructor always overwrites this default, so a template carries whatever category
     * it is given.
     */
    private ContentType mContentType = ContentType.all;
    private TemplateType mTemplateType;

    private int mColor;
    private int mHintColor;

    public NameCardTemplateModel(int imageResId, boolean isPortrait, int sampleResId,  ContentType contentType, TemplateType templateType, String colorValue, String hintColorValue) {
        mImageResId = imageResId;
        mIsPortrait = isPortrait;
        mSampleResId = sampleResId;
        mContentType = contentType;
        mTemplateType = templateType;
        // Color.parseColor turns a #rrggbb string into an opaque ARGB int, so #000000 becomes
        // 0xFF000000; it throws IllegalArgumentException on text it cannot parse.
        mColor = Color.parseColor(colorValue);
        mHintColor = Color.parseColor(hintColorValue);
    }

    public int getColor() {
        return mColor;
    }

    public TemplateType getTemplateType() {
        return mTemplateType;
    }

    public int getImageResId() {
        return mImageResId;
    }

    public boolean isPortrait() {
        return mIsPortrait;
    }

    public int getSampleResId() {
        return mSampleResId;
    }

    public ContentType getContentType() {
        return mContentType;
    }

    public int getHintColor() {
        return mHintColor;
    }
}
