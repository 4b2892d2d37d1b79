/*
 * Puts a new PreviewFragment into layout_container and sets the action bar title from the preview
 * string.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.preview;

import android.os.Bundle;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base.BaseActivity;

/**
 * プレビュー画面Activity: hosts PreviewFragment, with back on the left.
 */
public class PreviewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getFragmentManager().beginTransaction()
                .replace(R.id.layout_container, new PreviewFragment())
                .commit();

        // -1 is passed in place of a right-hand button image, so only the back image on the left
        // is supplied.
        initActionBar(getString(R.string.preview), R.drawable.affinity_btn_common_back, -1);
    }
}
