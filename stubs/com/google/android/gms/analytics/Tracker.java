// Stand-in for the Google Analytics SDK's Tracker: keeps the values set on it and logs each hit (android.util.Log); nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final int configResId;
    private final Map<String, String> values = new HashMap<>();

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    /** Sets a value sent with every later hit. */
    public void set(String key, String value) {
        values.put(key, value);
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(values);
        hit.putAll(params);
        Log.i("Analytics", "tracker 0x" + Integer.toHexString(configResId) + " hit (not sent): " + hit);
    }
}
