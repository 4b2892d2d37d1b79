package com.elsadex.weldevikSHAREPARTY.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * A TextureView that keeps the aspect ratio of the camera preview given by setPreviewSize.
 */
public class FitTextureView extends TextureView {

    private int mPreviewWidth = 0;
    private int mPreviewHeight = 0;

    public FitTextureView(Context context) {
        super(context);
    }

    public FitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreviewSize(int width, int height) {
        mPreviewWidth = width;
        mPreviewHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Until setPreviewSize gives both sides, the size from super.onMeasure stands. This also
        // keeps the divisions below from dividing by zero.
        if (mPreviewWidth == 0 || mPreviewHeight == 0) {
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // the largest size of the preview's ratio that fits in the space given
        if (width * mPreviewHeight < height * mPreviewWidth) {
            setMeasuredDimension(width, width * mPreviewHeight / mPreviewWidth);
        } else {
            setMeasuredDimension(height * mPreviewWidth / mPreviewHeight, height);
        }
    }
}
