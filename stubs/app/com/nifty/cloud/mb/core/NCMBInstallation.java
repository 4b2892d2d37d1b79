// Stand-in for the mobile backend SDK's NCMBInstallation (see NCMB.java): this device's record in the backend's
// "installations", keyed by its device token. No push service is reached: the device token is made once per
// app install and kept in the app's preferences, as a push registration id would be kept.
package com.nifty.cloud.mb.core;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.UUID;

public class NCMBInstallation extends NCMBObject {

    NCMBInstallation(JSONObject fields) {
        super("installation", fields);
    }

    /** A new installation record of this device; it has no objectId until it is saved. */
    public static NCMBInstallation getCurrentInstallation() {
        NCMBInstallation installation = new NCMBInstallation(new JSONObject());
        installation.put("deviceType", "android");
        return installation;
    }

    public static NCMBQuery<NCMBInstallation> getQuery() {
        return new NCMBQuery<>("installation");
    }

    /**
     * senderId is ignored here; the SDK registers with Google's push service under that sender.
     */
    public void getRegistrationIdInBackground(String senderId, final DoneCallback callback) {
        NCMB.inBackground(() -> {
            SharedPreferences preferences = NCMB.sContext.getSharedPreferences("ncmb_standin", Context.MODE_PRIVATE);
            String token = preferences.getString("deviceToken", null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                preferences.edit().putString("deviceToken", token).commit();
            }
            return token;
        }, (token, e) -> {
            if (token != null) {
                put("deviceToken", token);
            }
            callback.done(e);
        });
    }

    public String getDeviceToken() {
        return getString("deviceToken");
    }
}
