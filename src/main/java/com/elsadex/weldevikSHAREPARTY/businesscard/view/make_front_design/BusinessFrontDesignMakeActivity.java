/*
 * Hosts the front-side card design fragment in layout_container and sets the action bar with a
 * title, a back icon and a confirmation icon. The fragment is kept in a field after creation.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.make_front_design;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

/*
 * 名刺表面作成画面
 *
 */

public class BusinessFrontDesignMakeActivity extends BusinessBaseActivity {


    // フラグメント
    BusinessFrontDesignMakeFragment mBusinessFrontDesignMakeFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBusinessFrontDesignMakeFragment = new BusinessFrontDesignMakeFragment();
        // xmlに定義したレイアウトIDに対して、フラグメントを設定します。
        getFragmentManager().beginTransaction().replace(R.id.layout_container, mBusinessFrontDesignMakeFragment).commit();

        // Unlike the back screen, which passes -1, this one passes a drawable for the right-hand
        // button.
        initActionBar(getString(R.string.business_front_design_make_title),R.drawable.name_card_common_back, R.drawable.button_confirmation);

    }

    /**
     * 左のタイトルバーのボタンを押すと呼ばれる
     */
    @Override
    protected void onLeftButtonClick() {
        // Overridden only to defer to the base activity's left-button handling.
        super.onLeftButtonClick();
    }

    public void setFrontPhoto(){

    }
}
