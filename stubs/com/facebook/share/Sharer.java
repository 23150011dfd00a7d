// Stand-in for the Facebook SDK's Sharer: holds the type of a finished share's result.
package com.facebook.share;

public interface Sharer {

    /** A finished share (the app only checks its type). */
    class Result {
    }
}
