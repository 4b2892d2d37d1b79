/*
 * Shows the back-side card design screen by putting a BusinessBackDesignMakeFragment into
 * layout_container, then sets the action bar with its title and back icon.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.make_back_design;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

/*
 * 名刺裏面作成画面
 *
 */

public class BusinessBackDesignMakeActivity extends BusinessBaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BusinessBackDesignMakeFragment backDesignMakeFragment = new BusinessBackDesignMakeFragment();
        // xmlに定義したレイアウトIDに対して、フラグメントを設定します。
        getFragmentManager().beginTransaction().replace(R.id.layout_container, backDesignMakeFragment).commit();

        // -1 is passed where the front screen passes a confirmation drawable, so this bar gets no
        // right-hand image.
        initActionBar(getString(R.string.business_make_back_design_title), R.drawable.name_card_common_back, -1);

    }

}
