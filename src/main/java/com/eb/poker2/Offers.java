package com.eb.poker2;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.f.b.c.a.d_2;
import c.f.b.c.a.y.b_2;
import c.f.b.c.a.y.c_2;
import c.f.b.c.h.a.nf;
import c.f.b.c.h.a.qf;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.login.r;

public class Offers extends AppCompatActivity  implements c_2 {
    public b_2 rewardedVideoAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offers);

        ///////////////////////////////
        //ADS
        AudienceNetworkAds.initialize(this);
        r.e_2.P(this, getString(R.string.admonpubid));
        rewardedVideoAd = r.e_2.K(this);
        ((qf) rewardedVideoAd).e(this);
        loadRewardedVideo();

    }

    @Override
    public void F() {
        Log.d("loadRewardedVideoAd","onRewardedVideoStarted");

    }

    @Override
    public void u0(nf reward) {
        Log.d("loadRewardedVideoAd","onRewarded");
    }


    @Override
    public void o0() {
        Log.d("loadRewardedVideoAd","onRewardedVideoAdLeftApplication");

    }

    @Override
    public void m0() {
        Log.d("loadRewardedVideoAd","onRewardedVideoAdClosed");

    }

    @Override
    public void h0(int errorCode) {
        Log.d("loadRewardedVideoAd","onRewardedVideoAdFailedToLoad");
        Toast.makeText(this, "No Rewards available, please check again later ",Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.d("loadRewardedVideoAd","onRewardedVideoCompleted");

    }

    @Override
    public void p0() {

    }

    @Override
    public void t0() {
        Log.d("loadRewardedVideoAd","onRewardedVideoAdLoaded");

        if (((qf) rewardedVideoAd).a()) {
            ((qf) rewardedVideoAd).f();
        }

    }


    public final void loadRewardedVideo() {
        Log.d("loadRewardedVideoAd","start");

        ((qf) rewardedVideoAd).b(
                getString(R.string.pokerrewardvideo)
                ,
                new d_2.a_2().b());

        if (((qf) rewardedVideoAd).a()) {

            Log.d("loadRewardedVideoAd","Loaded");
            ((qf) rewardedVideoAd).f();
        }

    }



}
