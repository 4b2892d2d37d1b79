package com.elsadex.weldevikSHAREPARTY.businesscard.view.back_camera;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseActivity;

/**
 * 名刺裏面 写真撮影画面 (the fragment starts the system camera; RootActivity hands the result back to it)
 */
public class BackCameraActivity extends BusinessBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getFragmentManager().beginTransaction().replace(R.id.layout_container, new BackCameraFragment()).commit();
        // The title is empty and -1 fills both image slots, the same as the front camera screen.
        initActionBar("", -1, -1);
    }
}
