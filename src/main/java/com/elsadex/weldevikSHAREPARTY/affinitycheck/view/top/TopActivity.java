/*
 * Hosts the affinity check top screen: after the base setup it sets the main layout and swaps a
 * new TopFragment into the fragment container, replacing any fragment already there.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.top;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseActivity;

/**
 * Top画面Activity
 */
public class TopActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // レイアウト設定
        setContentView(R.layout.affinity_activity_main);
        // トップ画面をコンテナーにセット
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new TopFragment())
                .commit();
    }
}
