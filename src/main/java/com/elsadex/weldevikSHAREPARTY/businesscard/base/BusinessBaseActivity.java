/*
 * Base activity for the business-card screens. After the parent's setup, it tints the title bar
 * yellow-green. It holds the front and back card models in per-instance fields, and the front
 * model is stored and read back through saveFrontModel and getFrontModel.
 */
package com.elsadex.weldevikSHAREPARTY.businesscard.base;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessBackModel;
import com.elsadex.weldevikSHAREPARTY.businesscard.model.BusinessFrontModel;

public class BusinessBaseActivity extends RootActivity {
    // 名刺モデルの保持
    BusinessFrontModel mFrontModel;
    BusinessBackModel mBackModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must stay before the title-bar lookup below, because findViewById only finds
        // title_bar once a content view holding it has been set.
        super.onCreate(savedInstanceState);
        // title color setting
        findViewById(R.id.title_bar).setBackgroundColor(ContextCompat.getColor(this, R.color.base_yellow_green));
    }

    /**
     * 画面遷移時にモデルとして名刺表面のデータを保持
     *
     * @param model サーバに登録する時の登録項目を持つモデル
     */
    public void saveFrontModel(BusinessFrontModel model) {
        // This replaces any earlier model and keeps the reference itself, so later edits to the
        // object show up through getFrontModel.
        mFrontModel = model;
    }

    /**
     * 画面遷移時から保持した名刺表面データを取得
     *
     * @return サーバに登録する時の登録項目を持つモデル
     */
    public BusinessFrontModel getFrontModel() {
        // Returns null until saveFrontModel has been called on this activity instance.
        return mFrontModel;
    }

}
