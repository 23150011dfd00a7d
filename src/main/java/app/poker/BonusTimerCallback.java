/*
 * Ad event callbacks for the bonus screen. Each event logs through logEventFrom with code 1 and an
 * event number: 1 loaded, 2 left app, 3 closed. The load state is kept in GameConfig.adReady. When
 * a gift is pending, a load shows a notice and a blinking ad, and leaving the app starts a
 * countdown timer. Closing the ad either shows a win dialog for the gift or, while a bonus round
 * is active, cancels the timer, and onAdClosed zeroes the gift amount afterwards.
 */
package app.poker;

import android.view.View;
import android.widget.Toast;

import com.eb.poker2.PlaySuperBonus;

import java.util.Random;

import com.google.android.gms.ads.AdListener;

/**
 * Handles callbacks for the gift-coin offer on the bonus screen. Every path reads or clears the
 * shared GameConfig.bonusAmount.
 */
public class BonusTimerCallback extends AdListener {
    public final PlaySuperBonus bonusScreen;

    public BonusTimerCallback(PlaySuperBonus playSuperBonus) {
        this.bonusScreen = playSuperBonus;
    }

    @Override
    public void onAdLeftApplication() {
        PlaySuperBonus.logEventFrom(this.bonusScreen, 1, 2);
        if (GameConfig.bonusAmount > 0) {
            PlaySuperBonus bonusScreen = this.bonusScreen;
            Random random = new Random();
            // The offer runs out after a random 6 to 10 seconds
            bonusScreen.timer = new BonusOfferTimer(bonusScreen, (random.nextInt(5) + 5) * 1000 + 1000, 1000L).start();
        }
        // The login request is sent whether or not a gift is pending, with every numeric field set
        // to zero.
        PlaySuperBonus.sendRequestFrom(this.bonusScreen, "requestlogin", true, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Hiding adView and noticeText here removes the gift notice that onAdLoaded may have
        // shown.
        this.bonusScreen.adView.setVisibility(View.GONE);
        this.bonusScreen.noticeText.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        PlaySuperBonus.logEventFrom(this.bonusScreen, 1, 1);
        // GameConfig.adReady is 1 after this method and is reset to 0 by onAdFailedToLoad.
        GameConfig.adReady = 1;
        PlaySuperBonus bonusScreen = this.bonusScreen;
        if (GameConfig.bonusAmount > 0) {
            Toast.makeText(bonusScreen.getApplicationContext(), bonusScreen.formatNumber(GameConfig.bonusAmount) + " Coins Gift Ready ", Toast.LENGTH_SHORT).show();
            bonusScreen.noticeText.setVisibility(View.VISIBLE);
            bonusScreen.noticeText.setText(bonusScreen.formatNumber(GameConfig.bonusAmount) + " Coins Gift Ready ");
            bonusScreen.adView.startAnimation(bonusScreen.blinkGiftAnim2);
        } else {
            bonusScreen.adView.clearAnimation();
            bonusScreen.noticeText.setVisibility(View.GONE);
        }
        this.bonusScreen.adView.getVisibility();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        GameConfig.adReady = 0;
    }

    @Override
    public void onAdClosed() {
        PlaySuperBonus.logEventFrom(this.bonusScreen, 1, 3);
        if (GameConfig.bonusAmount > 0) {
            if (!this.bonusScreen.bonusActive) {
                this.bonusScreen.netCreditsText.setText(String.valueOf(GameConfig.netCredits));
                // The three delay fields are assigned before the dialog is shown, so showWinDialog
                // runs with 5000, 1000 and 1000 in place.
                this.bonusScreen.delay = 5000;
                this.bonusScreen.extraDelay = 1000;
                this.bonusScreen.winDelay = 1000;
                this.bonusScreen.showWinDialog("Bonus", this.bonusScreen.formatNumber(GameConfig.bonusAmount) + " Coins Added to your Balance", GameConfig.bonusAmount);
            } else {
                // While a bonus round is active the gift is not shown as added. Instead the
                // countdown is cancelled, and the amount is still cleared below.
                this.bonusScreen.timer.cancel();
                Toast.makeText(this.bonusScreen.getApplicationContext(), "Offer Cancelled !!!", Toast.LENGTH_LONG).show();
            }
        }
        // Zeroing here lets each gift pass through this method once. A later load with no new
        // amount takes the else branch of onAdLoaded.
        GameConfig.bonusAmount = 0;
    }

    @Override
    public void onAdOpened() {
    }
}
