/*
 * Logs interstitial ad events for PlaySOLDCARRE through logEventFrom, with 2 as the first code.
 * The second code is 1 for opened, 2 for left application and 3 for closed. The ad is shown as
 * soon as it loads, and a failed load does nothing.
 */
package app.poker;

import com.eb.poker2.PlaySOLDCARRE;

import com.google.android.gms.ads.AdListener;

public class SoldCarreAdListener extends AdListener {
    public final PlaySOLDCARRE game;

    public SoldCarreAdListener(PlaySOLDCARRE game) {
        this.game = game;
    }

    @Override
    public void onAdLeftApplication() {
        PlaySOLDCARRE.logEventFrom(this.game, 2, 2);
    }

    @Override
    public void onAdClosed() {
        PlaySOLDCARRE.logEventFrom(this.game, 2, 3);
    }

    @Override
    public void onAdOpened() {
        PlaySOLDCARRE.logEventFrom(this.game, 2, 1);
    }

    @Override
    public void onAdLoaded() {
        this.game.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
