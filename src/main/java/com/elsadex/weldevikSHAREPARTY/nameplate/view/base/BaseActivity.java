/*
 * Common activity base that colors the view with id title_bar in colorPrimary once RootActivity's
 * onCreate has run.
 */
package com.elsadex.weldevikSHAREPARTY.nameplate.view.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.base.RootActivity;

/**
 * アプリ用の共通Activity
 * 
 *
 */
public abstract class BaseActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the layout that holds title_bar must already be set
        // by then, or findViewById returns null.
        findViewById(R.id.title_bar).setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }
}
