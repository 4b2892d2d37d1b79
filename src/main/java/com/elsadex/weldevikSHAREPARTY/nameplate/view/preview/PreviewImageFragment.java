/*
 * Shows the chosen photo inside a frame and lets the user turn it upside down. On confirmation it
 * saves a JPEG snapshot of the image view, along with the flip choice, to preferences and then
 * moves to the profile step. The image is loaded only after the first layout pass, because its
 * container is sized from the frame layout's measured height, which is zero before layout. The
 * photo comes from the activity's image URI when one is set; otherwise it is decoded from the
 * Base64 JPEG that a previous confirmation stored. mIsRotation is shared: the rotation dialog sets
 * it and turns both layouts, and the decision button stores its negation.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.preview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elsadex.weldevikSHAREPARTY.CustomViews.CustomNewImageView;
import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class PreviewImageFragment extends BaseFragment {

    private static String TAG = PreviewImageFragment.class.getName();

    private CustomNewImageView mFaceImageView;
    private View mRootView;
    private ImageView mFaceFrameImageView;
    private RelativeLayout mImageRelativeLayout;
    private RelativeLayout mFrameRelativeLayout;
    /**
     * True while both the image and frame layouts are turned 180 degrees. It starts false, so the
     * photo first shows upright.
     */
    private boolean mIsRotation = false;
    /**
     * Holds the rotation dialog so its cancel button can dismiss it. Each tap on the rotation
     * button builds a new dialog and replaces the reference.
     */
    private Dialog mDialog;

    /**
     * Set only when the bitmap is restored from preferences; a bitmap decoded from the URI is
     * passed straight to the view and not kept.
     */
    private Bitmap mBitmap;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sendScreen("NameplatePreview");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_preview_image, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mFaceImageView = (CustomNewImageView) view.findViewById(R.id.imageFace);
        mFaceFrameImageView = (ImageView) view.findViewById(R.id.faceFrame);

        mImageRelativeLayout = (RelativeLayout) view.findViewById(R.id.imageFaceLayout);
        mFrameRelativeLayout = (RelativeLayout) view.findViewById(R.id.faceFrameLayout);

        mRootView = view.findViewById(R.id.rootView);
        // The listener removes itself on its first call, so setFaceImage runs once, at a point
        // where mFrameRelativeLayout already has a real height for setFaceFrameImageView to read.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16 (Jelly Bean); older releases
                // only offer removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mRootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                setFaceImage();
            }
        });

        view.findViewById(R.id.buttonDecision).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 画像を保存
                Bitmap srcBitmap = getViewBitmap(mFaceImageView);
                // getViewBitmap can return null when no drawing cache is built, and nothing is
                // saved then.
                if (srcBitmap == null) return;
                // Copies the whole snapshot at its own size; the null matrix applies no scaling or
                // rotation.
                Bitmap src = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), null, true);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting. The bytes are Base64-encoded so they
                // fit in a string preference, which setFaceImage decodes when no URI is available.
                src.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                PreferencesUtil.setString(Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT), R.string.preferences_key_temp_bitmap);
                // Stores the inverse of the flip flag: an upright photo is saved as true and a
                // flipped one as false.
                PreferencesUtil.putBoolean(!mIsRotation, R.string.preferences_key_temp_checked);

                // Both preference values are written before the switch to the profile step.
                getPreviewActivity().changeToPreviewProfile();
            }
        });

        view.findViewById(R.id.buttonBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPreviewActivity().changeToPreviewSelect();
            }
        });

        view.findViewById(R.id.rotation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final View layout = ((LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.nameplate_dialog_photo_rotation, null);
                // Marks the option that matches the current state, so each newly built dialog
                // shows the orientation already applied.
                if (mIsRotation) {
                    layout.findViewById(R.id.normal_img_btn).setActivated(false);
                    layout.findViewById(R.id.reverse_img_btn).setActivated(true);
                } else {
                    layout.findViewById(R.id.normal_img_btn).setActivated(true);
                    layout.findViewById(R.id.reverse_img_btn).setActivated(false);
                }
                layout.findViewById(R.id.normal_img_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the option that is already active changes nothing.
                        if (!mIsRotation) return;

                        mIsRotation = false;

                        layout.findViewById(R.id.normal_img_btn).setActivated(true);
                        layout.findViewById(R.id.reverse_img_btn).setActivated(false);

                        // Image and frame are turned together so the frame stays aligned over the
                        // photo.
                        mImageRelativeLayout.setRotation(0.0f);
                        mFrameRelativeLayout.setRotation(0.0f);
                    }
                });
                layout.findViewById(R.id.reverse_img_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mIsRotation) return;

                        mIsRotation = true;

                        layout.findViewById(R.id.normal_img_btn).setActivated(false);
                        layout.findViewById(R.id.reverse_img_btn).setActivated(true);

                        mImageRelativeLayout.setRotation(180.0f);
                        mFrameRelativeLayout.setRotation(180.0f);
                    }
                });
                layout.findViewById(R.id.cancel_img_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mDialog is always set before this can run, because the dialog is
                        // assigned before it is shown.
                        mDialog.dismiss();
                    }
                });

                builder.setView(layout);
                mDialog = builder.create();
                mDialog.show();
            }
        });
    }

    /**
     * ビットマップを取得
     */
    private Bitmap getViewBitmap(View view) {
        // Destroying any old cache makes getDrawingCache rebuild it from what the view shows now,
        // including a rotation or a newly set bitmap.
        view.setDrawingCacheEnabled(true);
        view.destroyDrawingCache();
        Bitmap cache = view.getDrawingCache();
        if (cache == null) {
            return null;
        }

        try {
            // The cache is copied because disabling the drawing cache on the next line releases
            // the cache bitmap.
            Bitmap b = Bitmap.createBitmap(cache, 0, 0, cache.getWidth(), cache.getHeight());
            view.setDrawingCacheEnabled(false); // clear drawing cache
            return b;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while copying yields null, which the decision button treats as nothing
            // to save.
            return null;
        }
    }

    private void setFaceImage() {
        // A URI from the activity takes precedence over the stored bitmap. If the URI cannot be
        // opened, the exception is ignored and the progress layout is still hidden at the end.
        if (getPreviewActivity().getImageUri() != null) {
            try {
                InputStream in = getPreviewActivity().getContentResolver().openInputStream(getPreviewActivity().getImageUri());
                InputStream buffer = new BufferedInputStream(in);
                // decodeStream returns null for unreadable data, and the view is then left without
                // an image.
                Bitmap bitmap = BitmapFactory.decodeStream(buffer);
                if (bitmap != null) setFaceFrameImageView(bitmap);
            } catch (FileNotFoundException ignore) {
            }
        } else {
            // 前回のビットマップを読み出す
            String encodedBitmap = PreferencesUtil.getString(R.string.preferences_key_temp_bitmap, "");
            // The empty default means no bitmap has been saved yet, and the image view is then
            // left empty.
            if (!encodedBitmap.equals("")) {
                byte[] bytes= Base64.decode(encodedBitmap, Base64.DEFAULT);
                // The copy gives a mutable ARGB_8888 bitmap, whatever config the decoder chose.
                mBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length).copy(Bitmap.Config.ARGB_8888, true);
                setFaceFrameImageView(mBitmap);
            }
        }
        ((RootActivity) getActivity()).hideProgressLayout();
    }

    private void setFaceFrameImageView(Bitmap bitmap)
    {
        // ImageSizeの調整
        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) mImageRelativeLayout.getLayoutParams();
        // The container's height matches the frame's height, and its width is derived from that
        // height by Util.getRatioWidth. This works only after layout, because before it getHeight
        // returns 0.
        relativeLayout.width = Util.getRatioWidth(mFrameRelativeLayout.getHeight());
        relativeLayout.height = mFrameRelativeLayout.getHeight();
        mImageRelativeLayout.setLayoutParams(relativeLayout);

        // Only strictly portrait images count as vertical: 600x800 gives true, while 800x800 and
        // 800x600 give false.
        if (bitmap.getWidth() < bitmap.getHeight()) {
            mFaceImageView.setImageVertical(true);
        } else {
            mFaceImageView.setImageVertical(false);
        }
        mFaceImageView.setImageBitmap(bitmap);
    }

    /**
     * Casts the host activity, so this fragment works only inside PreviewActivity; any other host
     * throws ClassCastException.
     */
    private PreviewActivity getPreviewActivity() {
        return (PreviewActivity) getActivity();
    }
}
