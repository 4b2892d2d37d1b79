// Stand-in for Google Analytics v4's Tracker (see GoogleAnalytics.java): each hit, with the tracker's own fields
// (tracking id "&tid", screen name "&cd"), is written to the log under the tag "GAv4", after "dry run " in a
// dry run.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final GoogleAnalytics mAnalytics;
    private final Map<String, String> mFields = new HashMap<>();

    Tracker(GoogleAnalytics analytics, String trackingId) {
        mAnalytics = analytics;
        mFields.put("&tid", trackingId);
    }

    public void setScreenName(String screenName) {
        mFields.put("&cd", screenName);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new HashMap<>(mFields);
        all.putAll(hit);
        Log.i("GAv4", (mAnalytics.mDryRun ? "dry run " : "") + all);
    }
}
