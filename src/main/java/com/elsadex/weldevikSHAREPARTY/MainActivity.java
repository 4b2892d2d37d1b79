/*
 * Home screen that reports a screen view to analytics, wires four buttons to their screens, and
 * registers the device with the NCMB push service. Registration requests a registration id in the
 * background, then saves the installation. If that save fails with code E409001,
 * updateInstallation finds the stored installation with the same device token and saves again
 * under its objectId. onResume passes any rich-push URL in the launching intent to NCMB and then
 * removes it.
 */
package com.elsadex.weldevikSHAREPARTY;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.elsadex.weldevikSHAREPARTY.base.RootActivity;
import com.elsadex.weldevikSHAREPARTY.businesscard.view.top.BusinessTopActivity;
import com.elsadex.weldevikSHAREPARTY.common.AppApplication;
import com.elsadex.weldevikSHAREPARTY.common.AppUtil;
import com.elsadex.weldevikSHAREPARTY.common.NCMBUtil;
import com.elsadex.weldevikSHAREPARTY.databinding.ActivityMainBinding;
import com.elsadex.weldevikSHAREPARTY.nameplate.view.top.TopActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nifty.cloud.mb.core.DoneCallback;
import com.nifty.cloud.mb.core.FindCallback;
import com.nifty.cloud.mb.core.NCMBException;
import com.nifty.cloud.mb.core.NCMBInstallation;
import com.nifty.cloud.mb.core.NCMBPush;
import com.nifty.cloud.mb.core.NCMBQuery;

import java.util.List;

public class MainActivity extends RootActivity implements View.OnClickListener {

    ActivityMainBinding mBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtain the shared Tracker instance.
        final AppApplication application = (AppApplication) getApplication();

        // Default Tracker
        Tracker defaultTracker = application.getDefaultTracker();
        // A Home screen view is sent on each onCreate.
        defaultTracker.setScreenName("Home");
        defaultTracker.send(new HitBuilders.ScreenViewBuilder().build());

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mBinding.buttonNameGame.setOnClickListener(this);
        mBinding.buttonAffinity.setOnClickListener(this);
        mBinding.buttonBusinessCard.setOnClickListener(this);
        mBinding.settingImgBtn.setOnClickListener(this);

        NCMBUtil ncmbUtil = new NCMBUtil(null, null);

        // 端末のインストール情報を取得して登録
        NCMBInstallation installation = NCMBInstallation.getCurrentInstallation();
        // The first argument is a string decoded by AppUtil.getDecryptionString; the installation
        // is saved only after the id request succeeds.
        installation.getRegistrationIdInBackground(
                AppUtil.getDecryptionString("w2nNgMc/x9LQSll8My/TIQ=="), new DoneCallback() {
                    public void done(NCMBException e) {
                        if (e == null) {
                            installation.saveInBackground(new DoneCallback() {
                                public void done(NCMBException e) {
                                    if (e != null && "E409001".equals(e.getCode())) {
                                        updateInstallation(installation);
                                    }
                                }
                            });
                        }
                    }
                }
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // リッチプッシュ受信ハンドラの設定
        if (getIntent().getStringExtra("com.nifty.RichUrl") != null
                && !getIntent().getStringExtra("com.nifty.RichUrl").equals("")) {
            NCMBPush.richPushHandler(MainActivity.this, this.getIntent());
            getIntent().removeExtra("com.nifty.RichUrl");
        }
    }

    /**
     * Takes the objectId of the first installation whose deviceToken matches and saves the given
     * installation with it, so the save goes to that record instead of adding another one. An
     * error, or a null or empty result, ends the lookup silently.
     */
    private void updateInstallation(NCMBInstallation installation) {
        final NCMBInstallation newInstallation = installation;
        NCMBQuery<NCMBInstallation> query = NCMBInstallation.getQuery();
        query.whereEqualTo("deviceToken", installation.getDeviceToken());
        query.findInBackground(new FindCallback<NCMBInstallation>() {
            @Override
            public void done(List<NCMBInstallation> results, NCMBException e) {
                if (e != null || results == null || results.isEmpty()) {
                    return;
                }
                newInstallation.setObjectId(results.get(0).getObjectId());
                newInstallation.saveInBackground();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each button opens one screen; the name-game and affinity buttons open two different
        // classes that are both named TopActivity.
        switch (v.getId()) {
            case R.id.buttonNameGame:
                startActivity(new Intent(this, TopActivity.class));
                break;
            case R.id.buttonAffinity:
                startActivity(new Intent(this, com.elsadex.weldevikSHAREPARTY.affinitycheck.view.top.TopActivity.class));
                break;
            case R.id.buttonBusinessCard:
                startActivity(new Intent(this, BusinessTopActivity.class));
                break;
            case R.id.setting_img_btn:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }
}
