/*
 * Shows the finished back design of a card and leads the user to the next or previous step. The
 * back photo is stored in preferences as Base64 text; it is decoded into a bitmap for the preview
 * image, and the back nickname is shown as the title. The left button returns to the back design
 * editor and the right button moves on to the last preview. Both buttons forward the
 * nameCardTemplateModel extra that the hosting activity received, then finish that activity.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.back_preview;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.last_preview.BusinessLastPreviewActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.make_back_design.BusinessBackDesignMakeActivity;
import com.elsadex.weldevikSHAREPARTY.common.PreferencesUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessBackDesignPreviewBinding;

public class BusinessBackPreviewFragment extends BusinessBaseFragment {

    FragmentBusinessBackDesignPreviewBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_back_design_preview, container, false);

        // プレビューに表示する画像をセットする
        byte[] decodedByte = Base64.decode(PreferencesUtil.getPhotoData1(R.string.preferences_key_bitmap_business_photo_back, ""), 0);
        // decodeByteArray returns null when the bytes are not a valid image, and
        // setImageBitmap(null) then leaves the preview empty.
        Bitmap selectImage = BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
        mBinding.businessBackDesignPreviewImage.setImageBitmap(selectImage);
        mBinding.businessBackDesignTitle.setText(getBackModel().getBackNickName());
        return mBinding.getRoot();

    }

    // 戻るボタン
    @Override
    public void onLeftButtonClick() {
        Intent intent = new Intent(getActivity(), BusinessBackDesignMakeActivity.class);
        // The template model is passed on at every screen change, so the next screen keeps the
        // same card template.
        intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        startActivity(intent);
        // アクティビティアニメーション設定
        setTransitionAnim(1);
        // Finishing right after startActivity keeps this preview off the back stack, so the system
        // back button does not return here.
        getActivity().finish();
    }

    // 確認ボタン
    @Override
    public void onRightButtonClick() {
        Intent intent = new Intent(getActivity(), BusinessLastPreviewActivity.class);
        intent.putExtra("nameCardTemplateModel", getActivity().getIntent().getSerializableExtra("nameCardTemplateModel"));
        startActivity(intent);
        // アクティビティアニメーション設定
        setTransitionAnim(0);
        getActivity().finish();
    }
}
