/*
 * Firebase messaging service that logs a line when a new token arrives, without the token, and
 * ignores incoming messages.
 */
package com.eb.poker2;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseIIDService", "Refreshed token");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

    }
}
