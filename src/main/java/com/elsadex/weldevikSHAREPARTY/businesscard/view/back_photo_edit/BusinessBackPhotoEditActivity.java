/*
 * Puts a new BusinessBackPhotoEditFragment into layout_container and titles the action bar for
 * photo editing.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.back_photo_edit;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

/**
 * 名刺裏面 写真切り抜き画面
 */
public class BusinessBackPhotoEditActivity extends BusinessBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().replace(R.id.layout_container, new BusinessBackPhotoEditFragment()).commit();
        // -1 supplies no right-hand button image; only name_card_common_back is given, on the
        // left.
        initActionBar(getString(R.string.business_make_photo_edit_title), R.drawable.name_card_common_back, -1);
    }
}
