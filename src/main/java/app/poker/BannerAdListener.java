/*
 * Reacts to banner ad events on the Play screen and turns a pending GameConfig.bonusAmount into
 * credits. When the ad loads, onAdLoaded marks the banner ready and, if a bonus is pending, shows
 * a gift label and an animation. When the player leaves through the ad, onAdLeftApplication starts
 * a BonusCountDownTimer and hides the banner. When the ad closes, onAdClosed either shows the
 * bonus win dialog or, if game.sessionLocked is set, cancels that timer. GameConfig.bonusAmount
 * and GameConfig.adReady are static fields shared with the rest of the game.
 */
package app.poker;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.eb.poker2.Play;

import java.util.Random;

import com.google.android.gms.ads.AdListener;

public class BannerAdListener extends AdListener {
    public final Play game;

    public BannerAdListener(Play game) {
        this.game = game;
    }

    @Override
    public void onAdClosed() {
        // bonusAmount is cleared at the end whatever happens, so each bonus is offered at most
        // once.
        Play.logEventFrom(this.game, 1, 3);
        // On this path the net credits label is refreshed and the three delay fields are set
        // before showWinDialog is given the bonus amount.
        if (GameConfig.bonusAmount > 0) {
            if (!game.sessionLocked) {
                game.netCreditsText.setText(String.valueOf(GameConfig.netCredits));
                game.delayMillis = 5000;
                game.tickDelayMillis = 1000;
                game.winDelayMillis = 1000;
                game.showWinDialog("Bonus", game.formatNumber(GameConfig.bonusAmount)
                    + " Coins Added to your Balance", GameConfig.bonusAmount);
            } else {
                // bonusTimer is the timer that onAdLeftApplication creates; here it is cancelled
                // and a toast tells the player the offer is gone.
                this.game.bonusTimer.cancel();
                Toast.makeText(this.game.getApplicationContext(), "Offer Cancelled !!!", Toast.LENGTH_LONG).show();
            }
        }
        GameConfig.bonusAmount = 0;
    }

    @Override
    public void onAdLeftApplication() {
        Play.logEventFrom(this.game, 1, 2);
        // For example, nextInt(5) returning 2 gives (2 + 5) * 1000 + 1000 = 8000 ms, ticking every
        // 1000 ms.
        if (GameConfig.bonusAmount > 0) {
            // the bonus timer runs for 6 to 10 seconds
            game.bonusTimer = new BonusCountDownTimer(game,
                    (long) ((new Random().nextInt(5) + 5) * 1000 + 1000), 1000).start();
        }
        // The "requestlogin" message is sent with every numeric argument zero, whether or not a
        // bonus is pending.
        Play.sendMessage(this.game, "requestlogin", true, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // The banner and the gift label are both hidden after the player leaves, bonus or not.
        this.game.bannerAdView.setVisibility(View.GONE);
        this.game.giftText.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        Log.d("loadBannerAd", "Banner Loaded");
        Play.logEventFrom(this.game, 1, 1);
        // Marks the banner as ready. onAdFailedToLoad resets this to 0.
        GameConfig.adReady = 1;

        // A pending bonus is shown three ways: a short toast, the gift label with the formatted
        // amount, and giftAnimation on the banner. With no bonus the animation is cleared and the
        // label hidden.
        if (GameConfig.bonusAmount > 0) {

            Toast.makeText(this.game.getApplicationContext(), game.formatNumber(GameConfig.bonusAmount)
                + " Coins Gift Ready ", Toast.LENGTH_SHORT).show();
            game.giftText.setVisibility(View.VISIBLE);
            game.giftText.setText(game.formatNumber(GameConfig.bonusAmount) + " Coins Gift Ready ");
            this.game.bannerAdView.startAnimation(this.game.giftAnimation);
        } else {
            this.game.bannerAdView.clearAnimation();
            game.giftText.setVisibility(View.GONE);
        }

        this.game.bannerAdView.getVisibility();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Undoes the 1 that onAdLoaded stores, so code reading GameConfig.adReady sees no banner.
        GameConfig.adReady = 0;
        Log.d("loadBannerAd", "Banner Loaded" + errorCode);
    }

    @Override
    public void onAdOpened() {
    }
}
