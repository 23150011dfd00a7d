/*
 * Ad screen that initializes two ad SDKs, starts loading a rewarded video in onCreate, and shows
 * the video as soon as it loads. This activity is the ad's listener. The loaded callback shows the
 * ad, and a failed load shows a toast. The remaining callbacks only log or do nothing, so
 * onRewarded grants nothing beyond a log line.
 */
package com.eb.poker2;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import com.facebook.ads.AudienceNetworkAds;

public class Offers extends AppCompatActivity  implements RewardedVideoAdListener {
    public RewardedVideoAd rewardedVideoAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);

        ///////////////////////////////
        //ADS
        AudienceNetworkAds.initialize(this);
        // Initialized with the publisher id from resources before the rewarded ad instance is
        // fetched.
        MobileAds.initialize(this, getString(R.string.admonpubid));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is set before loading so the loaded and failed callbacks reach this
        // activity.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideo();

    }

    @Override
    public void onRewardedVideoStarted() {
        Log.d("loadRewardedVideoAd","onRewardedVideoStarted");

    }

    @Override
    public void onRewarded(RewardItem reward) {
        Log.d("loadRewardedVideoAd","onRewarded");
    }


    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.d("loadRewardedVideoAd","onRewardedVideoAdLeftApplication");

    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.d("loadRewardedVideoAd","onRewardedVideoAdClosed");

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Log.d("loadRewardedVideoAd","onRewardedVideoAdFailedToLoad");
        // The error code is not used; every failure shows the same toast.
        Toast.makeText(this, "No Rewards available, please check again later ",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d("loadRewardedVideoAd","onRewardedVideoCompleted");

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.d("loadRewardedVideoAd","onRewardedVideoAdLoaded");

        // The loaded state is checked again right before showing.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }

    }


    public final void loadRewardedVideo() {
        Log.d("loadRewardedVideoAd","start");

        rewardedVideoAd.loadAd(
                getString(R.string.pokerrewardvideo)
                ,
                new AdRequest.Builder().build());

        // loadAd returns before the ad arrives, so the show normally comes from
        // onRewardedVideoAdLoaded. This branch shows the ad only if it is already loaded at this
        // point.
        if (rewardedVideoAd.isLoaded()) {

            Log.d("loadRewardedVideoAd","Loaded");
            rewardedVideoAd.show();
        }

    }



}
