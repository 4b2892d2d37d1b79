/*
 * Hosts the final business-card preview: on creation it puts a BusinessLastPreviewFragment into
 * layout_container and sets up the action bar with a title, a back icon and a print icon.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.last_preview;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

public class BusinessLastPreviewActivity extends BusinessBaseActivity {

    BusinessLastPreviewFragment mBusinessLastPreviewFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FragmentをActivity上に追加
        mBusinessLastPreviewFragment = new BusinessLastPreviewFragment();
        // replace() swaps out any fragment already in layout_container, such as one restored from
        // saved state, so only this new preview stays.
        getFragmentManager().beginTransaction().replace(R.id.layout_container, mBusinessLastPreviewFragment, "").commit();

        initActionBar(
                getString(R.string.business_back_last_preview_title),
                R.drawable.name_card_common_back,
                R.drawable.button_print
        );
    }
}
