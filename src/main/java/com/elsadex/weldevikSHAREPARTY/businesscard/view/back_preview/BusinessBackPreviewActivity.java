/*
 * Shows the preview of a business card's finished back design. It puts a new
 * BusinessBackPreviewFragment into the layout container and sets the action bar title, using the
 * back and confirmation drawables for the bar's buttons.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.back_preview;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

/**
 * 名刺デザイン作成 背面作成後プレビュー画面
 */
public class BusinessBackPreviewActivity extends BusinessBaseActivity {

    BusinessBackPreviewFragment mBusinessBackPreviewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBusinessBackPreviewFragment = new BusinessBackPreviewFragment();
        // replace() swaps out any fragment already in layout_container, so the container holds
        // only this preview fragment.
        getFragmentManager().beginTransaction().replace(R.id.layout_container, mBusinessBackPreviewFragment).commit();
        initActionBar(getString(R.string.business_back_preview_title), R.drawable.name_card_common_back, R.drawable.button_confirmation);
    }
}
