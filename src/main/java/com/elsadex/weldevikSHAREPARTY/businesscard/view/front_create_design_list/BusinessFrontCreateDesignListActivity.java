/*
 * Hosts the front design list screen. On creation it places a new list fragment into
 * layout_container and sets the action bar title and back icon.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.front_create_design_list;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.segment.NameCardTemplateModel;

import java.util.Arrays;
import java.util.List;

public class BusinessFrontCreateDesignListActivity extends BusinessBaseActivity {

    BusinessFrontCreateDesignListFragment mBusinessFrontCreateDesignListFragment;

    public List<NameCardTemplateModel> mModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBusinessFrontCreateDesignListFragment  = new BusinessFrontCreateDesignListFragment();
        // Starts as an empty fixed-size list. Adding to it throws UnsupportedOperationException,
        // so replace the list rather than add to it.
        mModelList = Arrays.asList();
        getFragmentManager().beginTransaction().replace(R.id.layout_container, mBusinessFrontCreateDesignListFragment).commit();
        initActionBar(getString(R.string.business_front_create_design_list_title), R.drawable.name_card_common_back, -1);
    }

    @Override
    protected void onLeftButtonClick() {
        // Adds no behaviour of its own, so the base class handles the back button.
        super.onLeftButtonClick();
    }

}
