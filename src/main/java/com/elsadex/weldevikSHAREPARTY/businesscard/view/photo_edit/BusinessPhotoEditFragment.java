/*
 * Shows the user's chosen front photo inside the selected business card template and, when Next is
 * tapped, stores a snapshot of the photo view as drawn. onCreateView reads the template model from
 * the host activity's intent and sets the frame image, then leaves all sizing to a one-shot global
 * layout listener, since the frame's width and height are only known after layout. That listener
 * decodes the Base64 photo held in preferences, sizes frameRelativeLayout and customImageView
 * according to the template's orientation, and sets the bitmap. Both the Next button and the left
 * button return to BusinessFrontDesignMakeActivity with the same template extra. Next stores the
 * captured JPEG under the mask key and saves the front model as having an image, while the left
 * button clears that key.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.photo_edit;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.segment.NameCardTemplateModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_front_design.BusinessFrontDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessPhotoEditBinding;

import java.io.ByteArrayOutputStream;

/**
 * Handles clicks only for the Next button; the left button arrives through onLeftButtonClick.
 */
public class BusinessPhotoEditFragment extends BusinessBaseFragment implements View.OnClickListener {

    /**
     * Set in onCreateView and read later by the layout listener and the click handler, so those
     * callbacks rely on onCreateView having run first.
     */
    FragmentBusinessPhotoEditBinding mBinding;
    /**
     * Front card state from getFrontModel; onClick changes it and writes it back through
     * updateFrontModel.
     */
    BusinessFrontModel mFrontModel;
    /**
     * Orientation, frame image and photo rectangle of the template being edited.
     */
    private NameCardTemplateModel mTemplateModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mFrontModel = getFrontModel();

        mTemplateModel = (NameCardTemplateModel) getActivity().getIntent().getSerializableExtra(
                "nameCardTemplateModel");

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_photo_edit, container, false);

        mBinding.nextImgBtn.setOnClickListener(this);

        // ボタン活性
        mBinding.nextImgBtn.setEnabled(true);

        // Sizing is deferred to this point because frameLayout reports zero width and height
        // before its first layout pass.
        mBinding.frameLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the sizing runs once and is not repeated on
                // later layouts. The removeOnGlobalLayoutListener name exists from API 16; older
                // devices use the deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    mBinding.frameLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    mBinding.frameLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                RelativeLayout.LayoutParams captureLayoutParams = (RelativeLayout.LayoutParams) mBinding.captureLayout.getLayoutParams();

                if (mTemplateModel.isPortrait()) {
                    mBinding.captureLayout.setAspectRatio(1.25f);
                } else {
                    mBinding.captureLayout.setAspectRatio(0.75f);
                }

                // A decodable photo must already be stored under the front-photo key, since
                // decodeByteArray gives null for bytes it cannot decode and the getWidth call
                // below needs a bitmap.
                String base64Image = PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_business_photo_front, "");
                byte[] decodeImageByte = Base64.decode(base64Image, Base64.DEFAULT);
                Bitmap photoBitmap = BitmapFactory.decodeByteArray(decodeImageByte, 0, decodeImageByte.length);

                // Only a bitmap strictly taller than it is wide counts as vertical: 1080x1920 sets
                // true, while 1920x1080 and a square 1000x1000 both set false.
                if (photoBitmap.getWidth() < photoBitmap.getHeight()) {
                    mBinding.customImageView.setBitmapVertical(true);
                } else {
                    mBinding.customImageView.setBitmapVertical(false);
                }

                RelativeLayout.LayoutParams frameRelativeLayoutParams = (RelativeLayout.LayoutParams) mBinding.frameRelativeLayout.getLayoutParams();
                // Portrait templates keep the frame's full height and derive the width from it;
                // landscape templates keep the full width and derive the height.
                if (mTemplateModel.isPortrait()) {

                    int width = Util.getRatioWidth(mBinding.frameLayout.getHeight());
                    int height = mBinding.frameLayout.getHeight();

                    frameRelativeLayoutParams.width = width;
                    frameRelativeLayoutParams.height = height;

                    Bitmap bitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
                            photoBitmap.getWidth(),
                            photoBitmap.getHeight());


                    mBinding.frameRelativeLayout.setLayoutParams(frameRelativeLayoutParams);

                    RelativeLayout.LayoutParams customImageViewParams = (RelativeLayout.LayoutParams) mBinding.customImageView.getLayoutParams();


                    // Share of the template (1280 high) that its photo rect takes, so the photo
                    // view covers the rect scaled to the frame.
                    float scale = mTemplateModel.getTemplateType().getAddPhotoRect().getHeight() / 1280f;
                    // Example: a photo rect 640 high gives scale 0.5, so a 1000x800 photo becomes
                    // 500x400. The int casts truncate fractions.
                    int bitmapWidth = (int) (photoBitmap.getWidth() * scale);
                    int bitmapHeight = (int) (photoBitmap.getHeight() * scale);

                    Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, true);


                    // The photo view spans the whole frame width and the top share of its height.
                    // For example, a frame 1000 high with scale 0.5 gives a view 500 high, pinned
                    // to the top.
                    customImageViewParams.width = mBinding.frameLayout.getWidth();
                    customImageViewParams.height = (int) (mBinding.frameLayout.getHeight() * scale);
                    customImageViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                    mBinding.customImageView.setLayoutParams(customImageViewParams);
                    mBinding.customImageView.setImageBitmap(scaleBitmap);
                } else {
                    // Landscape uses the rect's width over 1280 rather than its height. For
                    // example, a width of 960 gives a scale of 0.75.
                    float scale = mTemplateModel.getTemplateType().getAddPhotoRect().getWidth() / 1280f;
                    frameRelativeLayoutParams.width = mBinding.frameLayout.getWidth();
                    frameRelativeLayoutParams.height = Util.getRatioHeight(mBinding.frameLayout.getWidth());

                    Bitmap bitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
                            photoBitmap.getWidth(),
                            photoBitmap.getHeight());


                    mBinding.frameRelativeLayout.setLayoutParams(frameRelativeLayoutParams);

                    RelativeLayout.LayoutParams customImageViewParams = (RelativeLayout.LayoutParams) mBinding.customImageView.getLayoutParams();


                    // The view covers the left share of the frame width at full height. Setting
                    // CENTER_HORIZONTAL to 0 removes any centering rule from the layout file so
                    // that ALIGN_PARENT_LEFT takes effect.
                    customImageViewParams.width = (int) (mBinding.frameLayout.getWidth() * scale);
                    customImageViewParams.height = mBinding.frameLayout.getHeight();
                    customImageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    customImageViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                    mBinding.customImageView.setLayoutParams(customImageViewParams);
                    // Unlike the portrait branch, the full-size bitmap is set here, and only the
                    // view's bounds are scaled.
                    mBinding.customImageView.setImageBitmap(bitmap);

                }
            }
        });

        // This runs before the layout listener fires, so the frame image is already set when the
        // frame is measured.
        mBinding.frameLayout.setImageResource(mTemplateModel.getImageResId());

        return mBinding.getRoot();
    }

    /**
     * Going back clears any mask captured earlier and forwards the same template extra, so the
     * design screen opens on the same template.
     */
    @Override
    public void onLeftButtonClick() {

        Intent intent = new Intent(getActivity(), BusinessFrontDesignMakeActivity.class);
        intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        PreferencesUtil.setPhotoData1("", R.string.preferences_key_bitmap_business_photo_mask_front);
        startActivity(intent);
        setTransitionAnim(3);
        // Finishing keeps this screen off the back stack once the design screen is shown.
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // The front model is marked as having an image and saved only after the view capture
            // succeeds.
            case R.id.next_img_btn:
                // Captures the image view as it is drawn, which may be cropped or scaled, not the
                // source bitmap. getViewBitmap can return null, and then nothing is stored.
                Bitmap bitmap = getViewBitmap(mBinding.customImageView);
                if (bitmap == null) {
                    break;
                }

                mFrontModel.setFrontSetImage(true);
                // Saves the whole front model through saveFrontModel, not only the flag just set.
                updateFrontModel();
                ((RootActivity) getActivity()).showProgressLayout();

                //（参考）Bitmap→Base64
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                String base64Image = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);

                // Stored under the mask key, apart from the source photo key read during layout,
                // so the original photo stays in place.
                PreferencesUtil.setPhotoData1(base64Image, R.string.preferences_key_bitmap_business_photo_mask_front);

                Intent intent = new Intent(getActivity(), BusinessFrontDesignMakeActivity.class);
                intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
                startActivity(intent);
                setTransitionAnim(3);
                getActivity().finish();

                break;
        }
    }

    /**
     * Snapshots a view through its drawing cache, returning null when the view yields no cache
     * bitmap.
     */
    private Bitmap getViewBitmap(View view) {
        //キャッシュを取得するように設定する
        view.setDrawingCacheEnabled(true);
        //ビューのキャッシュを取得する
        Bitmap cache = view.getDrawingCache();
        if (cache == null) {
            return null;
        }
        // The copy is taken before the cache is switched off, because switching it off lets the
        // view discard the cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(cache);
        //キャッシュを無効にする
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Public wrapper that writes mFrontModel back through the base class's saveFrontModel.
     */
    public void updateFrontModel() {
        saveFrontModel(mFrontModel);
    }

}
