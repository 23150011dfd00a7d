// Stand-in for the Firebase SDK's FirebaseApp: the default app, made on first initializeApp; it talks to no Firebase service.
package com.google.firebase;

import android.content.Context;
import android.util.Log;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private FirebaseApp() {
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp();
            Log.d("FirebaseApp", "default app initialized (no Firebase service here)");
        }
        return defaultApp;
    }
}
