package com.elsadex.weldevikSHAREPARTY.nameplate.view.base;

import com.elsadex.weldevikSHAREPARTY.base.RootFragment;

/**
 * アプリ用の共通Fragment
 * 
 *
 */
public abstract class BaseFragment extends RootFragment {

}
