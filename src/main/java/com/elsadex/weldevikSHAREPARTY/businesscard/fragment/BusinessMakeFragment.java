package com.elsadex.weldevikSHAREPARTY.businesscard.fragment;

import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;

/**
 * アフィニティ(名刺)
 * テンプレートモデルからレイアウト作成
 */
public class BusinessMakeFragment extends BusinessBaseFragment {
}
