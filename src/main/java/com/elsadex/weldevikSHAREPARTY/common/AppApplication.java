package com.elsadex.weldevikSHAREPARTY.common;

import android.app.Application;

import com.elsadex.weldevikSHAREPARTY.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The application: gives the code a context through getInstance() and holds the shared analytics
 * tracker.
 */
public class AppApplication extends Application {

    /**
     * Set in onCreate. getInstance returns null until the application has been created.
     */
    private static AppApplication sInstance;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static AppApplication getInstance() {
        return sInstance;
    }

    /**
     * The tracker for the id in the setting ga_tracking_id. With no id set, hits are built but
     * never sent (dry run).
     */
    synchronized public Tracker getDefaultTracker() {
        // Built on first call and reused. The method's lock keeps two threads from each creating a
        // tracker.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            String trackingId = getString(R.string.ga_tracking_id);
            analytics.setDryRun(trackingId.isEmpty());
            mTracker = analytics.newTracker(trackingId);
        }
        return mTracker;
    }
}
