// Stand-in for the Facebook SDK's ProfileTracker: once tracking, it is told each change of the current Profile.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {

    private static final List<ProfileTracker> TRACKING = new CopyOnWriteArrayList<>();

    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
    }

    public void startTracking() {
        if (!TRACKING.contains(this)) {
            TRACKING.add(this);
        }
    }

    static void notifyTracking(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker tracker : TRACKING) {
            tracker.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}
