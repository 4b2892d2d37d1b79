/*
 * Drives a printer-connection dialog with two one-second polls that share mTimer and
 * mConnectCount. setLayout wires the buttons to onClick, shows the loading view and, unless the
 * type is ALBUM_SEND, starts onWifiContact. That poll waits for any Wi-Fi link, then refreshLayout
 * picks a view by model type. For the Wi-Fi type, weldevikCheck records printer SSIDs and
 * showDialog shows the password view, steers the device through networkSetting, or explains what
 * is missing. The send button starts wifiConnectStart, which calls isCheckConnect each tick and
 * passes the password to the static root fragment; onDismiss and onDetach stop the timer.
 */
package com.elsadex.weldevikSHAREPARTY.common;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.elsadex.weldevikSHAREPARTY.R;
import com.elsadex.weldevikSHAREPARTY.affinitycheck.model.DialogModel;
import com.elsadex.weldevikSHAREPARTY.base.RootDialogFragment;
import com.elsadex.weldevikSHAREPARTY.base.RootFragment;
import com.elsadex.weldevikSHAREPARTY.databinding.ViewDialogWeldevikPasswordBinding;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Dialog that waits for a Wi-Fi link, steers the device toward a printer network whose SSID holds
 * WELDEVIK_SP1_WIFI_ID or WELDEVIK_SP2_WIFI_ID, then collects a password and hands the send click to
 * the root fragment. It implements OnClickListener itself, so every button routes through onClick.
 */
public class WeldevikPasswordDialogFragment extends RootDialogFragment implements View.OnClickListener {

    // Layout
    public static final int WELDEVIK_DIALOG_LAYOUT_PASSWORD = 0;

    /**
     * Values matched against model.getType() in setLayout and refreshLayout. PASSWORD shows the
     * password view at once, SEND and ALBUM_SEND keep the loading view, and ALBUM_SEND also skips
     * the Wi-Fi poll.
     */
    public static final int WELDEVIK_DIALOG_LAYOUT_SEND = 1;

    public static final int WELDEVIK_DIALOG_LAYOUT_WIFI = 2;

    public static final int WELDEVIK_DIALOG_LAYOUT_ALBUM_SEND = 3;

    /**
     * Set in setLayout. Both polls and every layout helper read it, so no poll may start before
     * inflation.
     */
    private ViewDialogWeldevikPasswordBinding mBinding;

    /**
     * Static, so each newInstance call overwrites it for every instance. It receives the
     * cancel_btn click and the send click, with the password as the view tag.
     */
    private static RootFragment mRootFragment ;

    /**
     * Connection snapshot taken in refreshLayout for the Wi-Fi type. showDialog,
     * showCommunicationLayout and networkSetting read it, and onDetach re-enables its network id.
     */
    private WifiInfo mConnectionInfo;

    /**
     * Holds the SSID seen in the last scan result containing WELDEVIK_SP1_WIFI_ID; null means none
     * was seen. When both fields are set, the SP2 network is preferred.
     */
    private String mWeldevikSp1WifiConfig = null;

    /**
     * Counterpart for WELDEVIK_SP2_WIFI_ID, filled from the last matching scan result; SSIDs that
     * already match SP1 are not checked against it.
     */
    private String mWeldevikSp2WifiConfig = null;

    /**
     * True until the first communication or caption view is shown. The first communication view
     * shows the check text, and later ones name the current SSID.
     */
    private boolean mIsFirst = true;

    /**
     * Set when GPS is off on Android 6.0 and later, which makes the OK button open location
     * settings instead of the password view.
     */
    private boolean mIsLocation = false;

    /**
     * Tick counter shared by both polls. Each poll gives up when it reaches 30, about 30 seconds
     * at the 1000 ms rate, and resets it to 0.
     */
    private int mConnectCount = 0;

    /**
     * Timer of whichever poll is running now. Nulling it makes ticks already posted to the handler
     * return early.
     */
    private Timer mTimer = null;

    private boolean mIsSendPush = false;

    /**
     * Keeps rootFragment in the static field, then stores the model in the arguments under the
     * DialogModel class name.
     */
    public static WeldevikPasswordDialogFragment newInstance(DialogModel model, RootFragment rootFragment) {
        mRootFragment = rootFragment;
        WeldevikPasswordDialogFragment fragment = new WeldevikPasswordDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(DialogModel.class.getName(), model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on here so the link poll started from setLayout can see a connection.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }


    @Override
    protected View setLayout(final DialogModel model) {
        // The layout comes from model.getLayoutResId(), while the branch below uses
        // model.getType().
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                model.getLayoutResId(), null, false);
        mBinding.passCancelBtn.setOnClickListener(this);
        mBinding.passSendBtn.setOnClickListener(this);
        mBinding.cancelBtn.setOnClickListener(this);
        mBinding.wifiOkBtn.setOnClickListener(this);
        mBinding.settingBtn.setOnClickListener(this);
        mBinding.wifiOkBtn.setAllCaps(false);
        mBinding.settingBtn.setAllCaps(false);
        // The loading view stays until a poll tick or refreshLayout replaces it; for ALBUM_SEND
        // nothing here replaces it.
        showLoadLayout();


        if (model.getType() != WELDEVIK_DIALOG_LAYOUT_ALBUM_SEND) {
            onWifiContact(model);

        }
        return mBinding.getRoot();
    }

    private void onWifiContact(final DialogModel model) {
        // The Handler is bound to the thread that creates it, so each tick's body runs there
        // rather than on the Timer thread, and can touch views.
        final Handler mHandler = new Handler();
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        if (mTimer == null) return; // a tick queued before the timer was cancelled
                        mConnectCount++;
                        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                        System.out.println("networkState() : :" + wifiManager.getConnectionInfo().getLinkSpeed());
                        // A positive link speed counts as an established Wi-Fi link, so the poll
                        // stops and refreshLayout chooses the view by model type.
                        if (wifiManager.getConnectionInfo().getLinkSpeed() > 0) {
                            mTimer.cancel();
                            mTimer = null;
                            mConnectCount = 0;
                            refreshLayout(model);
                        }

                        // After 30 ticks without a link, shows the no-Wi-Fi message with only the
                        // settings button. If a link appears on tick 30, the count was already
                        // reset to 0 above, so this branch is skipped.
                        if (mConnectCount == 30) {
                            mTimer.cancel();
                            mTimer = null;
                            mConnectCount = 0;
                            mBinding.communicationText.setText(getString(R.string.weldevik_dialog_no_wifi_text));
                            mBinding.wifiOkBtn.setVisibility(View.INVISIBLE);
                            mBinding.settingBtn.setText(getString(R.string.weldevik_dialog_setting_btn));
                            mBinding.passWordLayout.setVisibility(View.GONE);
                            mBinding.loadLayout.setVisibility(View.GONE);
                            mBinding.communicationLayout.setVisibility(View.VISIBLE);

                        }
                    }
                });
            }
        }, 0, 1000);
    }


    public void refreshLayout(DialogModel model) {
        if (model.getType() == WELDEVIK_DIALOG_LAYOUT_PASSWORD) {
            showPassWordLayout();

        } else if (model.getType() == WELDEVIK_DIALOG_LAYOUT_SEND) {
            showLoadLayout();

        } else if (model.getType() == WELDEVIK_DIALOG_LAYOUT_WIFI) {
            // Scanning first fills the SSID fields that showDialog reads just after.
            weldevikCheck();
            WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // The snapshot is kept for showDialog and, later, onDetach.
            mConnectionInfo = wifiManager.getConnectionInfo();
            showDialog(wifiManager);

        } else if (model.getType() == WELDEVIK_DIALOG_LAYOUT_ALBUM_SEND) {

            showLoadLayout();

        }
    }


    private void showDialog(WifiManager wifiManager) {
        // Already on a printer network, so the dialog goes straight to the password view.
        if (mConnectionInfo.getSSID().contains(WeldevikManager.WELDEVIK_SP1_WIFI_ID) || mConnectionInfo.getSSID().contains(WeldevikManager.WELDEVIK_SP2_WIFI_ID) ) {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }

            showPassWordLayout();

        } else {
            // With no printer SSID scanned, activities whose local class name starts with
            // businesscard get the communication view. Others get the caption view, with location
            // hints from Android 6.0 on.
            if (mWeldevikSp1WifiConfig == null && mWeldevikSp2WifiConfig  == null) {
                if (getActivity().getLocalClassName().startsWith("businesscard")) {
                    showCommunicationLayout();
                } else {
                    showCaptionLayout(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M);
                }

            } else {
                // When both printer networks were scanned, SP2 wins; the three branches cover
                // every case where at least one field is set.
                if (mWeldevikSp1WifiConfig != null && mWeldevikSp2WifiConfig != null) {
                    networkSetting(wifiManager, mWeldevikSp2WifiConfig);

                } else if (mWeldevikSp1WifiConfig == null && mWeldevikSp2WifiConfig != null) {
                    networkSetting(wifiManager, mWeldevikSp2WifiConfig);

                } else if (mWeldevikSp1WifiConfig != null && mWeldevikSp2WifiConfig == null) {
                    networkSetting(wifiManager, mWeldevikSp1WifiConfig);
                }

                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }

                // The password view shows right after steering, without waiting for the new
                // connection; wifiConnectStart checks the connection later.
                showPassWordLayout();
            }
        }
    }

    private void networkSetting(WifiManager wifiManager, String ssid) {
        try {
            if (wifiManager == null) {
                mConnectionInfo = ((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
            }
            // Disabling and re-enabling the current network without disabling others, then
            // enabling the chosen configuration with disableOthers true, moves the device toward
            // that printer network before reconnect.
            wifiManager.disableNetwork(mConnectionInfo.getNetworkId());
            wifiManager.enableNetwork(mConnectionInfo.getNetworkId(), false);
            // If no saved configuration is found, wc is null and reading networkId throws, so the
            // catch shows the communication view.
            WifiConfiguration wc = getWifiConfiguration(ssid);
            wifiManager.updateNetwork(wc);
            wifiManager.enableNetwork(wc.networkId, true);
            wifiManager.reconnect();

        } catch (Exception e) {
            showCommunicationLayout();
        }

    }

    /**
     * Walks the saved configurations and returns the first whose SSID contains ssid. It also
     * remembers the last SP1 and SP2 matches and, at the last index, falls back to SP2, then SP1.
     * Example: saved [home, printer-SP1] with ssid from an SP2 scan. Index 0 matches nothing;
     * index 1 sets wc, does not contain ssid, and being last returns wc. An empty list returns
     * null.
     */
    private WifiConfiguration getWifiConfiguration(String ssid) {
        WifiManager wm = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiConfiguration> networks = wm.getConfiguredNetworks();
        WifiConfiguration wc2 =null;
        WifiConfiguration wc = null;
        for (int i = 0; i < networks.size(); i++) {
            if(networks.get(i).SSID.contains(WeldevikManager.WELDEVIK_SP1_WIFI_ID)){
                wc=networks.get(i);
            }

            if(networks.get(i).SSID.contains(WeldevikManager.WELDEVIK_SP2_WIFI_ID)){
                wc2=networks.get(i);
            }
            if(networks.get(i).SSID.contains(ssid)){
                return networks.get(i);
            }
            if(i == networks.size()-1){
                if(wc2 != null) {
                    return wc2;
                }

                if(wc != null) {
                    return wc;
                }
            }
        }
        return null;
    }

    private void showLoadLayout() {
        mBinding.passWordLayout.setVisibility(View.GONE);
        mBinding.communicationLayout.setVisibility(View.GONE);
        mBinding.loadLayout.setVisibility(View.VISIBLE);

    }


    private void showPassWordLayout() {
        mBinding.loadLayout.setVisibility(View.GONE);
        mBinding.communicationLayout.setVisibility(View.GONE);
        mBinding.passWordLayout.setVisibility(View.VISIBLE);
    }


    private void showCommunicationLayout() {

        // A negative link speed is treated as no Wi-Fi, and hiding the OK button leaves only
        // settings.
        if(mConnectionInfo.getLinkSpeed() < 0){
            mBinding.communicationText.setText(getString(R.string.weldevik_dialog_no_wifi_text));
            mBinding.wifiOkBtn.setVisibility(View.INVISIBLE);

        } else {
            if (mIsFirst) {
                mBinding.communicationText.setText(getString(R.string.weldevik_dialog_communication_check_text));

            } else {
                mBinding.communicationText.setText(getString(R.string.weldevik_dialog_communication_text, mConnectionInfo.getSSID()));
            }
            mBinding.wifiOkBtn.setVisibility(View.VISIBLE);
        }

        mBinding.settingBtn.setText(getString(R.string.weldevik_dialog_setting_btn));
        mBinding.passWordLayout.setVisibility(View.GONE);
        mBinding.loadLayout.setVisibility(View.GONE);
        mBinding.communicationLayout.setVisibility(View.VISIBLE);
        mIsFirst = false;
    }


    private void showCaptionLayout(boolean isAccess) {
        if (mConnectionInfo.getLinkSpeed() < 0) {
            mBinding.communicationText.setText(getString(R.string.weldevik_dialog_no_wifi_text));
            mBinding.wifiOkBtn.setVisibility(View.INVISIBLE);
            mBinding.settingBtn.setText(getString(R.string.weldevik_dialog_setting_btn));

        } else {

            // isAccess is true from Android 6.0 on, where scan results need location. With GPS
            // off, the texts explain that and mIsLocation reroutes the OK button.
            if (isAccess) {
                LocationManager service = (LocationManager) getActivity().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                boolean enabled = service.isProviderEnabled(LocationManager.GPS_PROVIDER);

                if (!enabled) {
                    mBinding.communicationText.setText(getString(R.string.weldevik_dialog_caption_more_6_text));
                    mBinding.captionText.setText(getString(R.string.weldevik_dialog_caption_more_6_no_gps_text));
                    mBinding.wifiOkBtn.setText(getString(R.string.weldevik_dialog_caption_more_6_btn));
                    mBinding.settingBtn.setVisibility(View.VISIBLE);
                    mIsLocation = true;

                } else {
                    mBinding.communicationText.setText(getString(R.string.weldevik_dialog_non_weldevik_text));
                    mBinding.settingBtn.setVisibility(View.VISIBLE);
                }
            } else {
                mBinding.communicationText.setText(getString(R.string.weldevik_dialog_non_weldevik_text));
                // Below Android 6.0 only the OK button is offered.
                mBinding.settingBtn.setVisibility(View.INVISIBLE);
            }
            mBinding.wifiOkBtn.setVisibility(View.VISIBLE);
        }

        mBinding.passWordLayout.setVisibility(View.GONE);
        mBinding.loadLayout.setVisibility(View.GONE);
        mBinding.communicationLayout.setVisibility(View.VISIBLE);
        mIsFirst = false;
    }

    private void weldevikCheck() {
        // Without coarse location on Android 6.0 and later, it asks for it with request code 100
        // and returns. Both SSID fields stay unchanged, so showDialog sees whatever earlier scans
        // recorded.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                return;
            }
        }

        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(getActivity().WIFI_SERVICE);
        // getScanResults below returns the results the system already holds; it does not wait for
        // the scan just started.
        wifiManager.startScan();

        List<ScanResult> scanResults = wifiManager.getScanResults();

        for (ScanResult scanResult : scanResults) {
            // Each later matching result overwrites the field, so the last match in the list wins.
            if (scanResult.SSID.contains(WeldevikManager.WELDEVIK_SP1_WIFI_ID)) {
                mWeldevikSp1WifiConfig = scanResult.SSID;
            } else if (scanResult.SSID.contains(WeldevikManager.WELDEVIK_SP2_WIFI_ID)) {
                mWeldevikSp2WifiConfig= scanResult.SSID;
            }
        }
    }

    /**
     * Wi-Fi 接続確認
     *
     * @return true: 接続 , false: 未接続
     */
    private boolean isCheckConnect() {
        WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();

        ConnectivityManager connManager = (ConnectivityManager) getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connManager.getActiveNetworkInfo();

        // Only an active, connected Wi-Fi network counts; on any other network or none, it returns
        // false without steering.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.getState() == NetworkInfo.State.CONNECTED) {
            // On a printer network with a password typed, it cancels and nulls the shared timer
            // before returning true. The calling tick then runs the send once, and later ticks
            // stop.
            if (connectionInfo.getSSID().contains(WeldevikManager.WELDEVIK_SP1_WIFI_ID) || connectionInfo.getSSID().contains(WeldevikManager.WELDEVIK_SP2_WIFI_ID)) {
                // An empty password keeps the poll running.
                if (mBinding.passEditText.getText().toString().isEmpty()) {
                    return false;
                }

                mTimer.cancel();
                mTimer = null;
                return true;

            } else {
                // Connected elsewhere, so the same SP2-first steering as showDialog repeats every
                // tick until the printer network is joined or the poll times out.
                if (mWeldevikSp1WifiConfig != null && mWeldevikSp2WifiConfig != null) {
                    networkSetting(wifiManager, mWeldevikSp2WifiConfig);

                } else if (mWeldevikSp1WifiConfig == null && mWeldevikSp2WifiConfig != null) {
                    networkSetting(wifiManager, mWeldevikSp2WifiConfig);

                } else if (mWeldevikSp1WifiConfig != null && mWeldevikSp2WifiConfig == null) {
                    networkSetting(wifiManager, mWeldevikSp1WifiConfig);
                }

                if (!wifiManager.isWifiEnabled()) {
                    wifiManager.setWifiEnabled(true);
                }
            }
        }
        return false;
    }


    public void wifiConnectStart(final View v) {
        // The poll starts immediately and runs every 1000 ms on the click's thread through the
        // handler.
        final Handler mHandler = new Handler();
        mTimer = new Timer();

        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                mHandler.post(new Runnable() {
                    public void run() {
                        if (mTimer == null) return; // a tick queued before the timer was cancelled
                        mConnectCount++;
                        if (isCheckConnect()) {
                            showLoadLayout();
                            mIsSendPush = false;
                            mConnectCount = 0;
                            // The password reaches the root fragment as the clicked view's tag.
                            v.setTag(mBinding.passEditText.getText().toString());
                            mRootFragment.onClickListener(v);
                        }

                        // At 30 ticks without success, the dialog closes and a timeout alert is
                        // shown.
                        if (mConnectCount == 30) {
                            mTimer.cancel();
                            mTimer = null;
                            mConnectCount = 0;
                            mIsSendPush = false;
                            getDialog().dismiss();

                            AlertDialog.Builder builder = null;

                            builder = new AlertDialog.Builder(getActivity());

                            builder.setTitle(getString(R.string.weldevik_dialog_time_out_weldevik_title));
                            builder.setMessage(getString(R.string.weldevik_dialog_time_out_weldevik_message));
                            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface di, int id) {
                                    di.dismiss();
                                }
                            });
                            builder.create().show();
                        }
                    }
                });
            }
        }, 0, 1000);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cancel_btn:
                // The host cancels the print it started.
                mRootFragment.onClickListener(view);
            // cancel_btn has no break, so it falls through here and also dismisses the dialog and
            // cancels the timer.
            case R.id.pass_cancel_btn:
                getDialog().dismiss();
                mConnectCount = 0;
                if(mTimer != null) {
                    mTimer.cancel();
                }
                break;

            case R.id.pass_send_btn:
                // While mIsSendPush is true, a second send click is ignored.
                if (mIsSendPush){
                    return;
                }
                // The loading view covers the wait while wifiConnectStart polls for the printer
                // connection.
                showLoadLayout();
                wifiConnectStart(view);
                break;

            case R.id.setting_btn:
                // Dismissing triggers onDismiss, which stops any running poll before system Wi-Fi
                // settings open.
                getDialog().dismiss();
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                break;

            case R.id.wifi_ok_btn:
                // Only showCaptionLayout sets mIsLocation, when GPS is off.
                if (mIsLocation) {
                    getDialog().dismiss();
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));

                } else {
                    showPassWordLayout();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops any running poll so no tick touches a dismissed dialog.
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        try {
            // Re-enables the snapshot network with disableOthers true, undoing the steering done
            // by networkSetting; any exception here is only printed.
            WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (mConnectionInfo != null) {
                wifiManager.enableNetwork(mConnectionInfo.getNetworkId(), true);
            }
            if(mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
