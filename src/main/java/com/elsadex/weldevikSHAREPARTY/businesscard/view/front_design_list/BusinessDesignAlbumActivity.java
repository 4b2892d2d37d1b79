/*
 * Hosts the design album screen: on creation it places a new BusinessDesignAlbumFragment into
 * R.id.layout_container and sets up the action bar with a title and a back icon.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.front_design_list;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

public class BusinessDesignAlbumActivity extends BusinessBaseActivity {

    BusinessDesignAlbumFragment mBusinessDesignAlbumFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //フラグメントセット
        mBusinessDesignAlbumFragment = new BusinessDesignAlbumFragment();
        getFragmentManager().beginTransaction().replace(R.id.layout_container, mBusinessDesignAlbumFragment).commit();

        //アクションバーセット
        initActionBar(getString(R.string.business_front_design_list_title), R.drawable.name_card_common_back, -1);
    }

    @Override
    protected void onLeftButtonClick() {
        // Prints a marker line to standard output, then leaves the back handling to the base
        // class.
        System.out.println("11111111111111111111");
        super.onLeftButtonClick();
    }
}
