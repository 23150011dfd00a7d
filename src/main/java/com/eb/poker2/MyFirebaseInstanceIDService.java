package com.eb.poker2;

import android.util.Log;

import c.f.c.o.b_2;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {

    @Override
    public void g(String token) {
        Log.d("MyFirebaseIIDService", "Refreshed token");
    }

    @Override
    public void e(b_2 remoteMessage) {

    }
}
