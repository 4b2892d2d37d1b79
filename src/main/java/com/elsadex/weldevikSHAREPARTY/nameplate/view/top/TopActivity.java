package com.elsadex.weldevikSHAREPARTY.nameplate.view.top;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.base.BaseActivity;

/**
 * Top画面Activity (name game): hosts TopFragment, whose menu starts the game or opens its gallery.
 */
public class TopActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses replace rather than add: after the activity is recreated, the restored TopFragment
        // is swapped out instead of stacked under a new one.
        initActionBar(getString(R.string.nameplate_top_title), -1, -1);
        // トップ画面をコンテナーにセット
        getFragmentManager().beginTransaction()
                .replace(R.id.layout_container, new TopFragment())
                .commit();
    }
}
