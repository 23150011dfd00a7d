// Stand-in for the Facebook SDK's LoginManager: signs nobody in by itself; a login result reaches its callback only through CallbackManager.onActivityResult.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

/**
 * Routes login results to a callback: unlike the Facebook SDK, the result's intent data is
 * ignored, and onError is never called.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(
                CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), (resultCode, data) -> {
                    if (resultCode == Activity.RESULT_OK) {
                        callback.onSuccess(new LoginResult());
                    } else {
                        callback.onCancel();
                    }
                    return true;
                });
    }
}
