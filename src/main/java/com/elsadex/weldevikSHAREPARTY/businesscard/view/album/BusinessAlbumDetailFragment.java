/*
 * Shows one saved card's front and back images, one at a time, with a button that flips between
 * them. The model arrives in the fragment arguments under ALBUM_DERAIL_MODEL, put there by
 * BusinessAlbumActivity.onReplaceFragment. Both images are decoded once in onCreateView, and after
 * that only their visibility changes. The left action-bar button returns to the album list.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.album;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.utils.Util;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessAlbumModel;
import com.elsadex.weldevikSHAREPARTY.databinding.FragmentBusinessAlbumDetailBinding;

public class BusinessAlbumDetailFragment extends BusinessBaseFragment implements View.OnClickListener {

    private BusinessAlbumModel mModel;

    /**
     * Names the side the next showImage call will show, not the side on screen: it is true on
     * entry, so the first call shows the front and sets it false.
     */
    private boolean mIsShowFront = true;

    public static final String ALBUM_DERAIL_MODEL = "ALBUM_DERAIL_MODEL";

    private FragmentBusinessAlbumDetailBinding mBinding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Google-Analytics
        sendScreen("NamecardAlbumDetail");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 画面構築
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_business_album_detail, container, false);
        // Requires the arguments set by BusinessAlbumActivity; without a model, the next line
        // throws a NullPointerException.
        mModel = (BusinessAlbumModel) getArguments().getSerializable(ALBUM_DERAIL_MODEL);

        // 編集済み表裏の設定
        Bitmap frontBitmap = Util.bitmapLoad(mModel.getImageFilepath(), 0);
        mBinding.frontImg.setImageBitmap(frontBitmap);
        Bitmap backBitmap = Util.bitmapLoad(mModel.getBackImageFilepath(), 0);
        mBinding.backImg.setImageBitmap(backBitmap);

        // Called once here so the front is visible when the screen opens.
        showImage();

        //  ActionBar
        ((BusinessAlbumActivity) getActivity()).setActionBar(mModel.getImageName(), R.drawable.name_card_common_back, -1);

        mBinding.reverseImgBtn.setOnClickListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reverse_img_btn: // 表裏切り替えボタン
                showImage();
                break;
        }
    }

    @Override
    public void onLeftButtonClick() {
        // 一覧を表示します
        ((BusinessAlbumActivity) getActivity()).onReplaceFragment(BusinessAlbumActivity.BUSINESS_FRAGMENT_ALBUM, null);
    }

    /**
     * 画像表裏切り替え
     */
    private void showImage() {
        // 表裏切り替え
        if(mIsShowFront){
            // The front is now visible, so the next flip shows the back.
            mIsShowFront = false;
            mBinding.frontImg.setVisibility(View.VISIBLE);
            mBinding.backImg.setVisibility(View.GONE);
        }else{
            // The back is now visible, so the next flip returns to the front.
            mIsShowFront = true;
            mBinding.frontImg.setVisibility(View.GONE);
            mBinding.backImg.setVisibility(View.VISIBLE);

        }
    }
}
