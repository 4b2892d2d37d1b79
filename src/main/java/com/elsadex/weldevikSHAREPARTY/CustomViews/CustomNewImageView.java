/*
 * An image view that shows its drawable through a Matrix and lets the user pan, pinch-zoom and
 * double-tap zoom it. setFrame fits the image to the view using the two orientation flags and
 * keeps that fit as the minimum scale. zoomTo changes the scale within the range from that minimum
 * to MAX_SCALE. cutting then shifts the matrix so the image edges leave no gap inside the view, or
 * centres the image on an axis where it is smaller. onTouchEvent passes each event to the gesture
 * detector first, then turns two-finger spreads into zoom steps and one-finger drags into
 * translations.
 */
package com.elsadex.weldevikSHAREPARTY.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class CustomNewImageView extends AppCompatImageView implements View.OnTouchListener {

    /**
     * Upper bound on the matrix x scale; zoomTo refuses any enlarging step that would pass it.
     */
    private float MAX_SCALE = 16f;

    private Matrix mMatrix;

    private int mIntrinsicWidth;
    private int mIntrinsicHeight;

    private int mWidth;
    private int mHeight;

    /**
     * mScale is the fit scale computed in setFrame; mMinScale keeps it as the lower bound for
     * zooming.
     */
    private float mScale;
    private float mMinScale;

    private int mPrevMoveX;
    private int mPrevMoveY;

    private final float[] mMatrixValues = new float[9];

    private Context mContext;

    /**
     * Read only by setFrame, to choose whether the fit uses view width over image width or view
     * height over image height.
     */
    private boolean mIsBitmapVertical = true;
    private boolean mIsImageVertical = true;

    public CustomNewImageView(Context context)
    {
        super(context);
        mContext = context;
        initialize();
    }

    public CustomNewImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initialize();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap)
    {
        super.setImageBitmap(bitmap);
        initialize();
    }

    @Override
    public void setImageResource(int resid)
    {
        super.setImageResource(resid);
        initialize();
    }

    /**
     * Sets the MATRIX scale type, starts a fresh identity matrix and reads the drawable's
     * intrinsic size, which setFrame and cutting use. The touch listener is attached only when a
     * drawable is present. The gesture detector is recreated on every call.
     */
    private void initialize()
    {
        this.setScaleType(ImageView.ScaleType.MATRIX);
        mMatrix = new Matrix();
        Drawable d = this.getDrawable();
        if(d != null)
        {
            mIntrinsicWidth = d.getIntrinsicWidth();
            mIntrinsicHeight = d.getIntrinsicHeight();
            setOnTouchListener(this);
        }

        // A double tap switches between the fit scale and MAX_SCALE through maxZoomTo, then clamps
        // the edges.
        mDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener(){
            public boolean onDoubleTap(MotionEvent e){
                maxZoomTo((int)e.getX(), (int)e.getY());
                cutting();
                return super.onDoubleTap(e);
            }
        });
    }

    // True if Bitmap vertical
    public void setBitmapVertical(boolean vertical) {
        mIsBitmapVertical = vertical;
    }

    // True if Image vertical
    public void setImageVertical(boolean vertical) {
        mIsImageVertical = vertical;
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b)
    {
        // Example of the vertical-to-vertical fit: a 1080-wide view over a 540-wide image gives
        // mScale 2.0, which also becomes mMinScale.
        mWidth = r - l;
        mHeight = b - t;

        mMatrix.reset();

        int paddingW = 0;
        int paddingH = 0;
        if (mIsBitmapVertical) {
            if (mIsImageVertical) {
                // Vertical => Vertical
                mScale = (float) mWidth / (float) mIntrinsicWidth;
                mMatrix.postScale(mScale, mScale);
                paddingW = (b - mHeight) / 2;
            } else {
                // Vertical => Horizontal
                mScale = (float) mHeight / (float) mIntrinsicHeight;
                mMatrix.postScale(mScale, mScale);
                paddingH = (r - mWidth) / 2;
            }
        } else {
            if (mIsImageVertical) {
                // Horizontal => Horizontal
                mScale = (float) mHeight / (float) mIntrinsicHeight;
                mMatrix.postScale(mScale, mScale);
                paddingW = (r - mWidth) / 2;
            } else {
                // Horizontal => Vertical
                mScale = (float) mHeight / (float) mIntrinsicHeight;
                mMatrix.postScale(mScale, mScale);
                paddingW = (r - mWidth) / 2;
            }
        }

        mMatrix.postTranslate(paddingW, paddingH);

        setImageMatrix(mMatrix);

        mMinScale = mScale;

        // zoomTo with factor 1 about the centre adds no change, so only cutting adjusts the
        // position here.
        zoomTo(1.0f, mWidth/2, mHeight/2);
        cutting();

        return super.setFrame(l, t, r, b);
    }

    protected float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    public float getScale() {
        return getValue(mMatrix, Matrix.MSCALE_X);
    }

    public float getTranslateX() {
        return getValue(mMatrix, Matrix.MTRANS_X);
    }

    public float getTranslateY() {
        return getValue(mMatrix, Matrix.MTRANS_Y);
    }

    /**
     * When the image is zoomed more than 0.1 above the fit scale, zooms back to the fit scale;
     * otherwise zooms to MAX_SCALE. The factor passed is target over current, for example 16 / 2.0
     * = 8 from a fit scale of 2.
     */
    protected void maxZoomTo(int x, int y)
    {
        if((mMinScale != getScale()) && ((getScale() - mMinScale) > 0.1f)) {
            zoomTo(mMinScale / getScale(), x, y);
        } else {
            zoomTo(MAX_SCALE / getScale(), x, y);
        }
    }

    /**
     * Multiplies the current scale by the factor while keeping the view centre in place, then
     * shifts so the point (x, y) moves to the centre. The call does nothing when the result would
     * fall under mMinScale, or when an enlarging factor would pass MAX_SCALE.
     */
    public void zoomTo(float scale, int x, int y)
    {
        if (getScale() * scale < mMinScale) {
            return;
        }
        if (scale >= 1.0f) {
            if (getScale() * scale > MAX_SCALE) {
                return;
            }
        }

        mMatrix.postScale(scale, scale);
        mMatrix.postTranslate(-(scale * mWidth - mWidth)/2, -(scale * mHeight - mHeight)/2);
        mMatrix.postTranslate(-(x - mWidth/2) * scale, 0);
        mMatrix.postTranslate(0, -(y - mHeight/2) * scale);

        setImageMatrix(mMatrix);
    }

    /**
     * First stops the right or bottom edge from coming inside the view, then the left or top edge,
     * then centres any axis narrower than the view. Example: a 2000-wide scaled image in a
     * 1000-wide view with translate x of -1200 is moved right by 200, to -1000.
     */
    public void cutting()
    {
        int width = (int)(mIntrinsicWidth * getScale());
        int height = (int)(mIntrinsicHeight * getScale());

        if(getTranslateX() < -(width - mWidth))
            mMatrix.postTranslate(-(getTranslateX() + width - mWidth), 0);

        if(getTranslateX() > 0)
            mMatrix.postTranslate(-getTranslateX(), 0);

        if(getTranslateY() < -(height - mHeight))
            mMatrix.postTranslate(0, -(getTranslateY() + height - mHeight));

        if(getTranslateY() > 0)
            mMatrix.postTranslate(0, -getTranslateY());

        if(width < mWidth)
            mMatrix.postTranslate((mWidth - width)/2, 0);

        if(height < mHeight)
            mMatrix.postTranslate(0, (mHeight - height)/2);

        setImageMatrix(mMatrix);
    }

    private float distance(float x0, float x1, float y0, float y1)
    {
        float x = x0 - x1;
        float y = y0 - y1;

        return (float) Math.sqrt(x * x + y * y);
    }
    private GestureDetector mDetector;

    private float dispDistance(){
        return (float)Math.sqrt(mWidth * mWidth  + mHeight * mHeight);
    }

    private float mPrevDistance;
    private boolean isScaling;

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if(mDetector.onTouchEvent(event))
            return true;

        int touchCount = event.getPointerCount();

        switch (event.getAction())
        {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
            case MotionEvent.ACTION_DOWN: {
                // With two or more pointers down, records the finger spread and enters scaling
                // mode; otherwise records where a one-finger pan starts.
                if(touchCount >= 2){
                    mPrevDistance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                    isScaling = true;
                }else{
                    mPrevMoveX = (int) event.getX();
                    mPrevMoveY = (int) event.getY();
                }
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_2_UP: {
                // isScaling is cleared only when the reported pointer count is one or less; the
                // event is consumed without moving the image.
                if(event.getPointerCount() <= 1)
                    isScaling = false;
                return true;
            }

            case MotionEvent.ACTION_MOVE:
                break;

            default:
                return true;
        }

        // Down and move events both update the zoom or the position
        if(touchCount >= 2 && isScaling){
            float currentDistance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
            float s = (currentDistance - mPrevDistance) / dispDistance();
            mPrevDistance = currentDistance;
            zoomTo((1 + s) * (1 + s), mWidth / 2, mHeight / 2);
            cutting();
        }else if(!isScaling){
            int diffX = mPrevMoveX - (int) event.getX();
            int diffY = mPrevMoveY - (int) event.getY();

            mPrevMoveX = (int) event.getX();
            mPrevMoveY = (int) event.getY();

            mMatrix.postTranslate(-diffX, -diffY);
            cutting();
        }
        return true;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
