/*
 * Puts a new CameraRollFragment into layout_container and sets the action bar title along with its
 * left and right button images.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera_roll;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseActivity;

/**
 * カメラロール画面Activity: hosts CameraRollFragment, with back on the left and decide on the right.
 */
public class CameraRollActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs on every creation, saved state included, so any fragment restored into
        // layout_container is swapped for a fresh one.
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_container, new CameraRollFragment())
                .commit();

        initActionBar(getString(R.string.camera_roll), R.drawable.affinity_btn_common_back, R.drawable.button_decision);
    }
}
