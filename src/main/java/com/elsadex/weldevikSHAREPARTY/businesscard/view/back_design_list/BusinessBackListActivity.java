/*
 * Shows the list of saved back-side designs by placing a BusinessBackListFragment into the layout
 * container and setting up the action bar with a title and left icon; a left-button press is
 * passed on to the base class handling.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.back_design_list;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

/**
 * 裏面リスト画面
 */
public class BusinessBackListActivity extends BusinessBaseActivity {

    private BusinessBackListFragment mBusinessBackListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBusinessBackListFragment = new BusinessBackListFragment();
        // replace rather than add, so the container holds only this one list fragment.
        getFragmentManager().beginTransaction().replace(R.id.layout_container, mBusinessBackListFragment).commit();
        
        initActionBar(getString(R.string.business_back_profile_list_title), R.drawable.name_card_common_back, -1);
    }
    @Override
    protected void onLeftButtonClick() {
    	System.out.println("11111111111111111111");
    	super.onLeftButtonClick();
    }
}
