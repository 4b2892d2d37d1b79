package com.elsadex.weldevikSHAREPARTY.businesscard.model;

/**
 * 矩形(位置とサイズ). Template pixels; the getters are float so that ratios taken from them
 * (BusinessPhotoEditFragment) are not integer divisions.
 */
public class CGRect {

    /**
     * Set once in the constructor and never changed, so one rect can be shared between callers.
     */
    private final float mX, mY, mWidth, mHeight;

    public CGRect(float x, float y, float width, float height) {
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }

    public float getWidth() {
        return mWidth;
    }

    public float getHeight() {
        return mHeight;
    }
}
