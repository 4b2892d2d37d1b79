package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.camera;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseActivity;

/**
 * カメラ画面Activity: hosts CameraFragment, which opens the system camera; the result comes back
 * through RootActivity.onActivityResult to the fragment in layout_container.
 */
public class CameraActivity extends BaseActivity {

    /**
     * Restarts when the user returns from the system camera. Its result reaches the fragment
     * through RootActivity, not through this class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // replace, not add: after the activity is recreated, the container still holds exactly one
        // CameraFragment.
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_container, new CameraFragment())
                .commit();

        // The camera app covers the screen, so no title bar is shown.
        hideActionBar();
    }
}
