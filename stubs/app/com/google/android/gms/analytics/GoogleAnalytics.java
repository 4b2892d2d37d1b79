// Stand-in for Google Analytics v4 (play-services-analytics), called members only. The served
// play-services-analytics 17.0.0 AAR holds only its services; GoogleAnalytics, Tracker and HitBuilders live in
// play-services-analytics-impl, which no registry serves. No hit leaves the device: Tracker logs each one.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;
    boolean mDryRun;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /** A dry run builds hits but would send none; the stand-in marks them so in the log. */
    public void setDryRun(boolean dryRun) {
        mDryRun = dryRun;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }
}
