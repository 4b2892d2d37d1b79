// Stand-in for Google Play services' GoogleApiAvailability (play-services-base), called members only. The served
// AAR (18.5.0) was tried under Robolectric: it needs androidx.core's classes at run time, whose resources clash
// with the support library's in aapt, and a com.google.android.gms.version meta-data in the manifest; even then
// it answers SERVICE_INVALID, since no Google-signed Play services package can be installed there, and Robolectric
// cannot shadow it (instrumenting it needs androidx.activity). The only Play services part the app uses, the
// vision API, is itself a stand-in in this folder that needs no Play services, so this one reports them available.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        // Always SUCCESS here; the library checks the device's Play services.
        return ConnectionResult.SUCCESS;
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == ConnectionResult.SERVICE_MISSING || errorCode == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
                || errorCode == ConnectionResult.SERVICE_DISABLED || errorCode == ConnectionResult.SERVICE_INVALID;
    }

    /** A dialog that tells of the error; cancelling it calls the listener. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode,
                                 DialogInterface.OnCancelListener cancelListener) {
        // requestCode is ignored; the library's dialog starts its fix with it.
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services are not available (error " + errorCode + ").")
                .setOnCancelListener(cancelListener)
                .create();
    }
}
