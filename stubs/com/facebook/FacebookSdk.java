// Stand-in for the Facebook SDK's FacebookSdk: initializing only logs; there is no Facebook service here.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        Log.d("FacebookSdk", "initialized (no Facebook service here; nobody is signed in)");
    }
}
