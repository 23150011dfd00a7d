// Stand-in for the Google Mobile Ads SDK's MobileAds: its one rewarded video reports no fill unless a test has called fillRewardedVideoForTest.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public final class MobileAds {

    private static final RewardedVideo REWARDED_VIDEO = new RewardedVideo();

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.d("Ads", "initialize " + applicationCode + " (no ad network here)");
    }

    /** The one rewarded-video ad of the app, as in the SDK. */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return REWARDED_VIDEO;
    }

    /**
     * Test only: the next rewarded-video loadAd gets an ad worth the given amount. When shown it
     * opens, starts, completes, rewards that amount and closes.
     */
    public static void fillRewardedVideoForTest(int amount) {
        REWARDED_VIDEO.fillAmount = amount;
    }

    private static final class RewardedVideo implements RewardedVideoAd {
        private RewardedVideoAdListener listener;
        private Integer fillAmount;
        private RewardItem loadedReward;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            final Integer amount = fillAmount;
            fillAmount = null;
            loadedReward = amount == null ? null : () -> amount;
            if (listener == null) {
                return;
            }
            if (loadedReward != null) {
                listener.onRewardedVideoAdLoaded();
            } else {
                Log.d("Ads", "rewarded video " + adUnitId + ": no fill");
                listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        }

        @Override
        public boolean isLoaded() {
            return loadedReward != null;
        }

        @Override
        public void show() {
            RewardItem reward = loadedReward;
            if (reward == null) {
                return;
            }
            loadedReward = null;
            if (listener == null) {
                return;
            }
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(reward);
            listener.onRewardedVideoAdClosed();
        }

        @Override
        public void pause(Context context) {
            // Nothing plays outside show(), so there is nothing to pause.
        }

        @Override
        public void resume(Context context) {
        }
    }
}
