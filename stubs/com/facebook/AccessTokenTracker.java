// Stand-in for the Facebook SDK's AccessTokenTracker: the token never changes here (nobody signs in), so a tracker is never called back.
package com.facebook;

public abstract class AccessTokenTracker {

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void startTracking() {
    }

    public void stopTracking() {
    }
}
