package com.elsadex.weldevikSHAREPARTY.businesscard.fragment;

import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;

/**
 * アフィニティ(名刺)
 * 表面の文章をタップ時の拡大表示画面
 */
public class BusinessDetailFragment extends BusinessBaseFragment {
}
