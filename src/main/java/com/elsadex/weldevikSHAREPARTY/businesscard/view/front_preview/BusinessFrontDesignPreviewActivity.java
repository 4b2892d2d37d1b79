/*
 * Hosts the front design preview: on creation it puts a new BusinessFrontDesignPreviewFragment
 * from this package into R.id.layout_container and sets the action bar title and back icon.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.front_preview;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

public class BusinessFrontDesignPreviewActivity extends BusinessBaseActivity {
    /**
     * Keeps a reference to the fragment created in onCreate.
     */
    BusinessFrontDesignPreviewFragment mBusinessFrontDesignMakeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //フラグメントセット
        mBusinessFrontDesignMakeFragment = new BusinessFrontDesignPreviewFragment();
        getFragmentManager().beginTransaction().replace(R.id.layout_container, mBusinessFrontDesignMakeFragment).commit();

        //アクションバーセット
        initActionBar(getString(R.string.business_front_design_preview_title), R.drawable.name_card_common_back, -1);
    }
}
