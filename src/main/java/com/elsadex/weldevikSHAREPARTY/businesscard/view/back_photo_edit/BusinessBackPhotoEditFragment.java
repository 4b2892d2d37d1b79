/*
 * Lets the user place a photo for the card's back and then cuts it with a mask. After the first
 * layout pass, the capture area gets its height from Util.getRatioHeight. The Base64 photo stored
 * in preferences is then decoded, square photos are fitted to sizeView, and the result is shown in
 * customImageView. Pressing next saves a fresh back model with the image flag set and snapshots
 * the mask and photo views. The mask is punched out of the photo with DST_OUT, the PNG is stored
 * as Base64 under the masked-back key, and the back-design editor opens with the template and back
 * model. mBackModel is loaded in onCreateView and replaced by updateBackModel, so a next press
 * relies on the view having been created.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.back_photo_edit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_back_design.BusinessBackDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessBackPhotoEditBinding;

import java.io.ByteArrayOutputStream;

/**
 * 裏面人物照片編輯Fragment
 */
public class BusinessBackPhotoEditFragment extends BusinessBaseFragment implements View.OnClickListener {

    /**
     * Photo decoded and fitted in onGlobalLayout; it is the bitmap shown in customImageView.
     */
    private Bitmap mBitmap;
    FragmentBusinessBackPhotoEditBinding mBinding;
    BusinessBackModel mBackModel;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mBackModel = getBackModel();
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_back_photo_edit, container, false);
        
        mBinding.nextImgBtn.setOnClickListener(this);
        mBinding.nextImgBtn.setEnabled(true);
        /**
         * 版面配置完成後，設定背景尺寸與圖片
         */
        mBinding.customImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
			@SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // 只執行一次
                if (Build.VERSION.SDK_INT >= 16) {
                    // The listener is removed before anything else, so the body runs on the first
                    // layout pass only; otherwise every later layout would decode and rescale the
                    // photo again. Before API 16 only the deprecated removal name exists.
                    mBinding.customImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    mBinding.customImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                
                //最新背景高度值
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.captureBackLayout.getLayoutParams();
                // Width is kept as laid out and the height is derived from it, so the capture area
                // follows the ratio in Util.getRatioHeight.
                layoutParams.width = mBinding.captureBackLayout.getWidth();
                layoutParams.height = Util.getRatioHeight(mBinding.captureBackLayout.getWidth());
                mBinding.captureBackLayout.setLayoutParams(layoutParams);

                // 讀取暫存圖像
                byte[] decodeBytes = Base64.decode(PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_business_photo_back, ""), Base64.DEFAULT);
                // A decodable image must already be stored under the photo key; decodeByteArray
                // returns null otherwise, and the next line uses the result directly.
                mBitmap = BitmapFactory.decodeByteArray(decodeBytes, 0, decodeBytes.length);
                
                // Only square photos are adjusted; a non-square photo is shown as decoded.
                if (mBitmap.getWidth() == mBitmap.getHeight()) {
                    if (mBinding.sizeView.getWidth() == mBinding.sizeView.getHeight()) {
                        mBitmap = Bitmap.createScaledBitmap(mBitmap, mBinding.sizeView.getWidth(), mBinding.sizeView.getHeight(), true);
                    } else if (mBinding.sizeView.getWidth() > mBinding.sizeView.getHeight()) {
                        // Example: sizeView 600x400 and photo 500x500 gives a scale to 600x600,
                        // then a 600x600 crop from the top-left, which is the whole bitmap; a
                        // 800x800 photo is not scaled and keeps only its top-left 600x600.
                        if (mBitmap.getWidth() < mBinding.sizeView.getWidth()) {
                            mBitmap = Bitmap.createScaledBitmap(mBitmap, mBinding.sizeView.getWidth(), mBinding.sizeView.getWidth(), true);
                        }
                        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBinding.sizeView.getWidth(), mBinding.sizeView.getWidth());
                    } else if (mBinding.sizeView.getWidth() < mBinding.sizeView.getHeight()){
                        if (mBitmap.getHeight() < mBinding.sizeView.getHeight()) {
                            mBitmap = Bitmap.createScaledBitmap(mBitmap, mBinding.sizeView.getHeight(), mBinding.sizeView.getHeight(), true);
                        }
                        mBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBinding.sizeView.getHeight(), mBinding.sizeView.getHeight());
                    }
                }
                // The image view is given exactly sizeView's dimensions, which the fitting above
                // is based on.
                mBinding.customImageView.setLayoutParams(new RelativeLayout.LayoutParams(mBinding.sizeView.getWidth(), mBinding.sizeView.getHeight()));
                mBinding.customImageView.setImageBitmap(mBitmap);
                
            }
        });

        return mBinding.getRoot();
    }
    
    @Override
    public void onLeftButtonClick() {
        Intent intent = new Intent(getActivity(), BusinessBackDesignMakeActivity.class);
        intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        
        // Clears the masked back photo before returning to the editor, matching what the list
        // screen does when starting a new back.
        PreferencesUtil.setPhotoData1("", R.string.preferences_key_bitmap_business_photo_mask_back);
        
        startActivity(intent);
        setTransitionAnim(3);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next_img_btn:

                // Runs first so that mBackModel, sent as an extra below, already has its image
                // flag set.
                updateBackModel();
                ((RootActivity) getActivity()).showProgressLayout();
                // The mask snapshot sets the canvas size and the photo snapshot is scaled to
                // match; both views must be drawable, since getViewBitmap returns null for an
                // empty drawing cache.
                Bitmap maskBitmap = getViewBitmap(mBinding.maskImg);
                Bitmap previewBitmap = Bitmap.createScaledBitmap(getViewBitmap(mBinding.customImageView), maskBitmap.getWidth(),
                        maskBitmap.getHeight(), true);

                //產生畫板,大小為遮罩圖大小
                Bitmap photoBitmap = Bitmap.createBitmap(maskBitmap.getWidth(), maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(photoBitmap);
                //產生畫筆
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_OUT keeps the destination scaled by one minus the source alpha, so opaque
                // mask pixels erase the photo and transparent ones leave it intact.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

                // The photo is drawn first with no paint so it becomes the destination that the
                // masked draw then erases.
                canvas.drawBitmap(previewBitmap, 0, 0, null);
                canvas.drawBitmap(maskBitmap, 0, 0, paint);
                
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // PNG keeps the alpha channel created by the cut-out; the quality value has no
                // effect on this lossless format.
                photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                PreferencesUtil.setPhotoData1(Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT), R.string.preferences_key_bitmap_business_photo_mask_back);

                Intent intent = new Intent(getActivity(), BusinessBackDesignMakeActivity.class);
                intent.putExtra("nameCardTemplateModel",
                        getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                
                intent.putExtra("nameCardTemplateBackModel", mBackModel);
                startActivity(intent);
                setTransitionAnim(3);
                getActivity().finish();
                
                break;

            default:
                break;
        }
    }
    
    private Bitmap getViewBitmap(View view) {
        // The bitmap is built from the drawing cache while it is still enabled, and the cache is
        // switched off afterwards; on the null path the cache stays enabled.
        view.setDrawingCacheEnabled(true);
        Bitmap cacheBmp = view.getDrawingCache();
        if (cacheBmp == null) {
            return null;
        }

        Bitmap returnBmp = Bitmap.createBitmap(cacheBmp);
        view.setDrawingCacheEnabled(false);

        return returnBmp;
    }

    /**
     * 更新後的名片資料.
     */
    public void updateBackModel() {
        // Only title and introduction are copied into the new model with the image flag set to
        // true; the model is then saved and read back through getBackModel, so mBackModel matches
        // the stored form.
        BusinessBackModel back = new BusinessBackModel();
        back.setBackTitle(mBackModel.getBackTitle());
        back.setBackIntroduction(mBackModel.getBackIntroduction());
        back.setBackSetImage(true);
        
        saveBackModel(back);
        mBackModel = getBackModel();
    }
}
