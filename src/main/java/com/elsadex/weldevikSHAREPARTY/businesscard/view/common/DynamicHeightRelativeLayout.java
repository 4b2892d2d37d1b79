/*
 * Provides a RelativeLayout whose height always comes from its measured width times an aspect
 * ratio. The ratio is read from a layout attribute or set in code, and one field holds it for the
 * constructor, the setter and onMeasure.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elsadex.weldevikSHAREPARTY.R;

public class DynamicHeightRelativeLayout extends RelativeLayout {

    private float mAspectRatio;

    /**
     * Requests layout so the new ratio is used on the next measure pass.
     */
    public void setAspectRatio(float mAspectRatio) {
        this.mAspectRatio = mAspectRatio;
        requestLayout();
    }

    public DynamicHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DynamicHeightRelativeLayout, 0, 0);
        try {
            // Index 0 is the first attribute of the styleable. A missing attribute gives 0, and
            // negatives are clamped to 0 below, which gives zero height.
            mAspectRatio = typedArray.getFloat(0, 0);
        } finally {
            typedArray.recycle();
        }

        if (mAspectRatio < 0) {
            mAspectRatio = 0;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the measured width scaled by the aspect ratio
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, width 300 and ratio 0.6 give height 180, and the cast truncates any
        // fraction.
        int height = (int) (width * mAspectRatio);
        setMeasuredDimension(width, height);

        // Rebuilds both specs with the computed sizes but keeps the parent's original modes, and
        // writes the sizes into the layout params, before RelativeLayout lays out the children.
        int widthMeasureSpec2 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
        int heightMeasureSpec2 = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        super.onMeasure(widthMeasureSpec2, heightMeasureSpec2);


    }

}
