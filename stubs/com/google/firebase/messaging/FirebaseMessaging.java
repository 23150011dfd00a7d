// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: logs each topic subscription; nothing is sent anywhere.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        Log.d("FirebaseMessaging", "subscribe to topic " + topic + " (not sent)");
    }
}
