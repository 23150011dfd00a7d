// Stand-in for the Facebook SDK's FacebookDialogBase: a Facebook dialog whose outcome goes to a callback registered with a CallbackManager.
package com.facebook.internal;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

public abstract class FacebookDialogBase<RESULT> {

    public abstract void registerCallback(CallbackManager callbackManager, FacebookCallback<RESULT> callback);
}
