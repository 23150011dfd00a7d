// Stand-in for the Google Analytics SDK's GoogleAnalytics: hands out trackers that log their hits; nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the given tracker-configuration XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
