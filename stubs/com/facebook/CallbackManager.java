// Stand-in for the Facebook SDK's CallbackManager: hands activity results on to the Facebook login and share callbacks.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** Returns whether the result belonged to a Facebook callback. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
