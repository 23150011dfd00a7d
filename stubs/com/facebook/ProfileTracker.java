// Stand-in for the Facebook SDK's ProfileTracker: nobody signs in here, so no profile change is ever reported to it.
package com.facebook;

public abstract class ProfileTracker {

    public void startTracking() {
    }
}
