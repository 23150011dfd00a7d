package app.poker;

import com.eb.poker2.Play;

/**
 * Forwards three callbacks to Play.logEventFrom with first argument 2 and second argument 3, 2
 * or 1. onAdFailedToLoad is ignored.
 */
public class PlayAdListener extends com.google.android.gms.ads.AdListener {

    public final Play play;

    public PlayAdListener(Play play){
        super();
        this.play= play;
    }

    @Override
    public void onAdFailedToLoad(int i) {
    }


    @Override
    public void onAdClosed() {
        Play.logEventFrom(play,2,3);
    }


    @Override
    public void onAdLeftApplication() {
        Play.logEventFrom(play,2,2);
    }


    @Override
    public void onAdLoaded() {
        play.interstitialAd.show();
    }


    @Override
    public void onAdOpened() {
        Play.logEventFrom(play,2,1);
    }

}
