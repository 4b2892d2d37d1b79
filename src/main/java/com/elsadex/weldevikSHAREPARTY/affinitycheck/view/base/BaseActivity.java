package com.elsadex.weldevikSHAREPARTY.affinitycheck.view.base;

import com.elsadex.weldevikSHAREPARTY.base.RootActivity;

/**
 * アクティビティ共通処理
 */

abstract public class BaseActivity extends RootActivity {

}
