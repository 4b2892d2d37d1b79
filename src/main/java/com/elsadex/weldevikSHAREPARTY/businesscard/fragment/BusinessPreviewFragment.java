package com.elsadex.weldevikSHAREPARTY.businesscard.fragment;

import com.elsadex.weldevikSHAREPARTY.businesscard.base.BusinessBaseFragment;

/**
 * アフィニティ(名刺)
 * 表面・裏面プレビュー
 */
public class BusinessPreviewFragment extends BusinessBaseFragment {
}
