// Stand-in for Firebase JobDispatcher's GooglePlayDriver: there are no Play services here, so it runs jobs itself in the app's context.
package com.firebase.jobdispatcher;

import android.content.Context;

public class GooglePlayDriver {

    final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }
}
