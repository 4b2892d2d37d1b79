/*
 * Lets the user fill in the front of a business card over a chosen template, then captures that
 * card as one image. onCreateView reads the template from the launching intent. On the first
 * layout pass it places a photo button and two EditTexts at the template's rectangles, scaled to
 * the on-screen width, then refills them from the stored front model and shows any stored photo.
 * Typed text is persisted through saveModel when the photo button is pressed and when the user
 * moves forward, which requires the photo flag plus three non-empty texts before the card is
 * captured and the preview opens. The camera and camera-roll buttons check permissions first, and
 * every screen this fragment opens receives the same template extra.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.make_front_design;

import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.segment.NameCardTemplate;
import com.elsadex.weldevikSHAREPARTY.businesscard.segment.NameCardTemplateModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.camera.CameraActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.camera_roll.CameraRollActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_create_design_list.BusinessFrontCreateDesignListActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.front_preview.BusinessFrontDesignPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.select_photo_dialog.SelectPhotoDialogFragment;
import com.elsadex.weldevikSHAREPARTY.common.DpUtil;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.common.RuntimePermissionUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentNewBusinessFrontDesignMakeBinding;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

/**
 * Serves as the editing step between the design list (left button) and the front preview (right
 * button); it also hands off to the camera or camera-roll screens to pick a photo.
 */
public class BusinessFrontDesignMakeFragment extends BusinessBaseFragment implements View.OnClickListener {
    /** インテントキー */
    public static final String INTENT_KEY_TEMPLATE = "nameCardTemplateModel";
    /**
     * Mutable state below is filled in step by step. mScale, mAddImageButton and both EditTexts
     * exist only after the first global layout callback has run.
     */
    FragmentNewBusinessFrontDesignMakeBinding mBinding;

    /**
     * Remembers which photo source was asked for, so that onPermissionSuccess opens the matching
     * screen once permission is granted.
     */
    private boolean mIsCameraPermission = false;
    /**
     * This default is replaced in onCreateView by the template passed in the activity's intent.
     */
    private NameCardTemplateModel mTemplateModel = NameCardTemplate.all[0];
    private boolean mIsFirstLayout = true;
    private EditText mTitleEditText;
    private EditText mTextEditText;
    /**
     * Holds the last front model read back from storage. It is null until the layout callback or
     * saveModel loads it.
     */
    BusinessFrontModel mFrontModel;
    /** レイアウト幅縮小スケール */
    private float mScale;
    private ImageView mAddImageButton;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The template extra read below drives every size, position, colour and font used on this
        // screen.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_business_front_design_make, container, false);
        mTemplateModel = (NameCardTemplateModel) getActivity().getIntent().getSerializableExtra(INTENT_KEY_TEMPLATE);
        mBinding.businessFrontNicknameEdit.setHintTextColor(getResources().getColor(R.color.business_color_segment_gray));
        // Views are sized from frontCaptureLayout's width, which is only known after layout. The
        // work is therefore done in a one-shot global layout listener rather than directly in
        // onCreateView.
        mBinding.businessFrontLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removing the listener makes the block run once; otherwise each later layout pass
                // would add another set of views. The API 16 check picks the renamed removal
                // method, and older versions use the earlier name.
                if (Build.VERSION.SDK_INT >= 16) {
                    mBinding.businessFrontLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                } else {
                    mBinding.businessFrontLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                // Template rectangles are in a 960-wide portrait or 1280-wide landscape space. For
                // example, a 1080px portrait layout gives 1080/960 = 1.125, so a 400-wide
                // rectangle becomes 450px; in landscape 1080/1280 = 0.84375.
                mScale = mBinding.frontCaptureLayout.getWidth() /
                        (mTemplateModel.isPortrait() ? 960f : 1280f);
                // The photo button covers the template's photo rectangle, and its click handler
                // opens the photo selection dialog.
                mAddImageButton = new ImageView(getActivity());
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        (int)(mTemplateModel.getTemplateType().getAddPhotoRect().getWidth() * mScale), (int)(mTemplateModel.getTemplateType().getAddPhotoRect().getHeight() * mScale));
                layoutParams.leftMargin = (int)(mTemplateModel.getTemplateType().getAddPhotoRect().getX() * mScale);
                layoutParams.topMargin = (int)(mTemplateModel.getTemplateType().getAddPhotoRect().getY() * mScale);
                mAddImageButton.setLayoutParams(layoutParams);
                mAddImageButton.setImageResource(R.drawable.button_name_card_meishi_edit_photo_add_to);
                mAddImageButton.setOnClickListener(mAddButtonOnClickListener);
                mAddImageButton.setScaleType(ImageView.ScaleType.CENTER);
                mBinding.frontCaptureLayout.addView(mAddImageButton);

                mTitleEditText = new EditText(getActivity());
                // Height is the scaled title rectangle plus 20dp converted to pixels, so the field
                // is taller than the template box, while width and position follow the rectangle
                // exactly.
                layoutParams = new FrameLayout.LayoutParams(
                        (int)(mTemplateModel.getTemplateType().getTitleRect().getWidth() * mScale), (int)(mTemplateModel.getTemplateType().getTitleRect().getHeight() * mScale) + DpUtil.convertDp2Px(20f, getActivity()));
                layoutParams.leftMargin = (int)(mTemplateModel.getTemplateType().getTitleRect().getX() * mScale);
                layoutParams.topMargin = (int)(mTemplateModel.getTemplateType().getTitleRect().getY() * mScale);
                mTitleEditText.setLayoutParams(layoutParams);
                // The font size is given in raw pixels and scaled by the same factor as the
                // rectangles, so text keeps its proportion to the card at any screen width.
                mTitleEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTemplateModel.getTemplateType().getTitleFontSize() * mScale);
                mTitleEditText.setGravity(mTemplateModel.getTemplateType().getTitleAlignment());
                mTitleEditText.setSingleLine();
                mTitleEditText.setMaxLines(1);
                mTitleEditText.setHint(getString(R.string.business_design_make_input_name_hint));
                mTitleEditText.setHintTextColor(mTemplateModel.getHintColor());
                mTitleEditText.setTextColor(mTemplateModel.getColor());
                mTitleEditText.setBackgroundResource(R.drawable.image_meishi_sample_vertical_name_navi_1);
                mBinding.frontCaptureLayout.addView(mTitleEditText);

                mTextEditText = new EditText(getActivity());
                layoutParams = new FrameLayout.LayoutParams(
                        (int)(mTemplateModel.getTemplateType().getTextRect().getWidth() * mScale), (int)(mTemplateModel.getTemplateType().getTextRect().getHeight() * mScale) + DpUtil.convertDp2Px(20f, getActivity()));
                layoutParams.leftMargin = (int)(mTemplateModel.getTemplateType().getTextRect().getX() * mScale);
                layoutParams.topMargin = (int)(mTemplateModel.getTemplateType().getTextRect().getY() * mScale);
                mTextEditText.setLayoutParams(layoutParams);
                mTextEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTemplateModel.getTemplateType().getTextFontSize() * mScale);
                mTextEditText.setGravity(mTemplateModel.getTemplateType().getTextAlignment());
                // Unlike the single-line title, the introduction field allows up to three lines.
                mTextEditText.setMaxLines(3);
                mTextEditText.setHint(getString(R.string.business_design_make_input_self_introduce_hint));
                mTextEditText.setHintTextColor(mTemplateModel.getHintColor());
                mTextEditText.setTextColor(mTemplateModel.getColor());
                mTextEditText.setBackgroundResource(R.drawable.image_meishi_sample_vertical_name_navi_1);
                mBinding.frontCaptureLayout.addView(mTextEditText);
                // Refilling from storage restores text saved before the user left for a photo
                // screen, because those screens finish this activity and a new fragment is built
                // on return.
                mFrontModel = getFrontModel();
                if (mFrontModel != null) {
                    mBinding.businessFrontNicknameEdit.setText(mFrontModel.getFrontNickName());
                    mTitleEditText.setText(mFrontModel.getFrontTitle());
                    mTextEditText.setText(mFrontModel.getFrontIntroduction());
                }
                // Called last, because setFrontPhoto uses mAddImageButton, which exists only from
                // this point on.
                setFrontPhoto();
            }
        });
        // The template artwork goes into foregroundImageView, which is separate from
        // photoImageView where the user's photo is shown.
        mBinding.foregroundImageView.setImageResource(mTemplateModel.getImageResId());
        return mBinding.getRoot();
    }

    @Override
    public void onLeftButtonClick() {
        // Returns to the design list and finishes this activity, so back navigation does not come
        // back here.
        Intent intent = new Intent(getActivity(), BusinessFrontCreateDesignListActivity.class);
        startActivity(intent);
        setTransitionAnim(1);
        getActivity().finish();
    }

    @Override
    public void onRightButtonClick() {
        // Moves focus to the outer layout, away from both EditTexts, before the text is saved and
        // the card area is captured.
        mBinding.businessFrontLayout.requestFocus();
        // saveModel reloads mFrontModel from storage, so the checks below test the stored values.
        saveModel();
        if (mFrontModel.isFrontSetImage()
                && !mFrontModel.getFrontIntroduction().isEmpty()
                && !mFrontModel.getFrontNickName().isEmpty()
                && !mFrontModel.getFrontTitle().isEmpty()
                ) {
            //エディットテキストの下線を消す
            mTextEditText.setBackgroundResource(0); //0は (無し)を表す
            mTitleEditText.setBackgroundResource(0); //0は (無し)を表す

            // Captures frontCaptureLayout, meaning the photo, the overlay artwork and both text
            // fields as drawn, now without their backgrounds.
            Bitmap bmp = getViewBitmap(mBinding.frontCaptureLayout);

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Quality 100 is used because this JPEG is the image stored for the front side. It is
            // kept Base64-encoded in preferences under the front photo key, which the previews
            // read; setFrontPhoto reads the edited photo from its own key.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
            byte[] byteArray = output.toByteArray();
            String strJpeg = Base64.encodeToString(byteArray,Base64.DEFAULT);

            //編集中の画像を保存
            PreferencesUtil.setPhotoData1(strJpeg, R.string.preferences_key_bitmap_business_photo_front);

            Intent intent = new Intent(getActivity(), BusinessFrontDesignPreviewActivity.class);
            // Forwards the template unchanged, so the preview lays out the same design.
            Serializable templateModel = getActivity().getIntent().getSerializableExtra(INTENT_KEY_TEMPLATE);
            intent.putExtra(INTENT_KEY_TEMPLATE, templateModel);
            startActivity(intent);
            setTransitionAnim(0);
            getActivity().finish();
        } else {
            // Shown when the photo flag is unset or any of nickname, title or introduction is
            // empty; the user stays on this screen with their input kept.
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.business_design_make_empty_error_title))
                    .setMessage(getString(R.string.business_design_make_empty_error_message))
                    .setPositiveButton("OK", null)
                    .create()
                    .show();
        }
    }

    /**
     * Renders a view through its drawing cache and returns a copy. Returns null when
     * getDrawingCache gives no bitmap.
     */
    private Bitmap getViewBitmap(View v){
        v.setDrawingCacheEnabled(true);
        // Bitmapを取得
        Bitmap cache = v.getDrawingCache();
        if (cache == null) {
            return null;
        }
        // Copies the cached bitmap, because the cache belongs to the view and is released when the
        // cache is disabled on the next line.
        Bitmap b = Bitmap.createBitmap(cache);

        v.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Handles the photo-source buttons. Each one records its choice and then either asks for the
     * permissions it needs or opens its screen directly.
     */
    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.camera_roll_img_btn:
                mIsCameraPermission = false;
                // Storage permissions are enough to browse the camera roll. Below API 23 a request
                // cannot be made at runtime, so an alert naming the operation is shown instead.
                if (!RuntimePermissionUtil.hasSelfPermissions(getActivity(), PERMISSION_STORAGE)) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(PERMISSION_STORAGE, 1);
                    } else {
                        RuntimePermissionUtil.showAlertDialog(getFragmentManager(), getString(R.string.operation_storage));
                    }
                } else {
                    goCameraRollActivity();
                }
                break;
            case R.id.shot_img_btn:
                mIsCameraPermission = true;
                // Shooting checks PERMISSIONS, a separate set from the storage-only
                // PERMISSION_STORAGE used for the camera roll.
                if (!RuntimePermissionUtil.hasSelfPermissions(getActivity(), PERMISSIONS)) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(PERMISSIONS, 1);
                    } else {
                        RuntimePermissionUtil.showAlertDialog(getFragmentManager(), getString(R.string.operation_camera));
                    }
                } else {
                    goCameraActivity();
                }
                break;
            case R.id.cancel_businessimg_btn:

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onPermissionSuccess() {
        super.onPermissionSuccess();
        if (mIsCameraPermission) {
            goCameraActivity();
        } else {
            goCameraRollActivity();
        }
    }

    private void goCameraActivity() {
        // Both photo screens get the same template extra and use the same transition value, and
        // this activity is finished. Returning therefore creates a new fragment that restores text
        // from the stored model.
        Intent intent = new Intent(getActivity(), CameraActivity.class);
        Serializable templateModel = getActivity().getIntent().getSerializableExtra(INTENT_KEY_TEMPLATE);
        intent.putExtra(INTENT_KEY_TEMPLATE, templateModel);
        startActivity(intent);
        setTransitionAnim(2);
        getActivity().finish();
    }

    private void goCameraRollActivity() {
        Intent intent = new Intent(getActivity(), CameraRollActivity.class);
        Serializable templateModel = getActivity().getIntent().getSerializableExtra(INTENT_KEY_TEMPLATE);
        intent.putExtra(INTENT_KEY_TEMPLATE, templateModel);
        startActivity(intent);
        setTransitionAnim(2);
        getActivity().finish();
    }

    /**
     * Reads the photo stored under the mask-front key, where an empty string means no photo. With
     * no photo the add icon is shown; otherwise the Base64 JPEG is decoded into photoImageView.
     */
    public void setFrontPhoto() {
        // プリファレンスからデータを取得
        String strBase64 = PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_business_photo_mask_front, "");

        if (strBase64.equals("")) {
            // 保存された画像が無い時には、写真追加ボタンの画像を表示
            mAddImageButton.setImageResource(R.drawable.button_name_card_meishi_edit_photo_add_to);
        } else {
            // Bitmap画像をBase64データから生成する
            byte[] byte64 = Base64.decode(strBase64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(byte64, 0, byte64.length);
            mBinding.photoImageView.setImageBitmap(bitmap);
            // Clearing only the icon leaves the button in place and clickable over the photo, so
            // the photo can be replaced.
            mAddImageButton.setImageResource(0);
        }
    }

    /**
     * Builds a fresh model from the three text fields. The image flag is carried over from the
     * previous mFrontModel when there is one. After storing, the model is read back so mFrontModel
     * matches storage.
     */
    private void saveModel() {
        BusinessFrontModel model = new BusinessFrontModel();
        model.setFrontNickName(mBinding.businessFrontNicknameEdit.getText().toString());
        model.setFrontTitle(mTitleEditText.getText().toString());
        model.setFrontIntroduction(mTextEditText.getText().toString());
        if (mFrontModel != null) {
            model.setFrontSetImage(mFrontModel.isFrontSetImage());
        }
        saveFrontModel(model);
        mFrontModel = getFrontModel();
    }

    private View.OnClickListener mAddButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the photo source dialog, passing a model built from the dialog's layout and -1
            // for its remaining arguments.
            SelectPhotoDialogFragment.newInstance(new DialogModel(1,
                    R.layout.fragment_business_dialog_select_photo,
                    -1, -1,
                    -1, -1,
                    -1))
                    .show(getFragmentManager(), SelectPhotoDialogFragment.DIALOG_FRAGMENT_NAME);
            // Stores the typed text at the same moment, so the layout listener can restore it when
            // this screen is rebuilt after a photo is chosen.
            saveModel();
            // 表面編集画面で、現状のデータを保存したい
        }
    };


}
