/*
 * Puts a new BackCameraRollFragment into layout_container and titles the action bar for the camera
 * roll, with back and confirmation images.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.view.back_cameraroll;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

/**
 * 名刺裏面 カメラロール画面
 */
public class BackCameraRollActivity extends BusinessBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // commit() is queued, so the fragment attaches after onCreate returns, not during this
        // line.
        getFragmentManager().beginTransaction().replace(R.id.layout_container, new BackCameraRollFragment()).commit();
        initActionBar(getString(R.string.business_make_camera_roll_title), R.drawable.name_card_common_back, R.drawable.button_confirmation);
    }
}
