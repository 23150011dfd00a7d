// Stand-in for the Google Mobile Ads SDK's banner AdView: reports no fill unless a test has called fillForTest().
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private static boolean fillNext;
    private static boolean stayNext;
    private static AdView openAd;

    private AdListener adListener;
    private boolean loaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = fillNext;
        fillNext = false;
        if (adListener == null) {
            return;
        }
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            Log.d("Ads", "banner: no fill");
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /** A tap on a loaded banner opens the ad, leaves the app for it, and comes back. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (!loaded || adListener == null) {
            return handled;
        }
        adListener.onAdOpened();
        adListener.onAdLeftApplication();
        if (stayNext) {
            stayNext = false;
            openAd = this;
        } else {
            adListener.onAdClosed();
        }
        return true;
    }

    /** Test only: after the next tap the user stays on the ad's page until returnToAppForTest(). */
    public static void stayInAdForTest() {
        stayNext = true;
    }

    /** Test only: the user comes back from the ad's page, which closes the ad. */
    public static void returnToAppForTest() {
        AdView ad = openAd;
        openAd = null;
        if (ad != null && ad.adListener != null) {
            ad.adListener.onAdClosed();
        }
    }

    /** Test only: the next banner loadAd gets an ad, which a tap (performClick) then opens. */
    public static void fillForTest() {
        fillNext = true;
    }
}
