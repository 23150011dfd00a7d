/*
 * Handles the ad lifecycle events for the bonus-coin offer on the PlaySOLDCARRE screen, with the
 * load, leave-app and close events each logged through logEventFrom under codes 1, 2 and 3. The
 * shared static GameConfig.bonusAmount drives everything. A load with a positive amount shows a
 * gift notice. Leaving the app starts a FreeCoinsTimer countdown. Closing then shows the bonus
 * dialog, or cancels that countdown if the screen is busy.
 */
package app.poker;

import android.view.View;
import android.widget.Toast;

import com.eb.poker2.PlaySOLDCARRE;

import java.util.Random;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callback for the bonus coins offer on the {@link PlaySOLDCARRE} screen.
 */
public class BonusAdCallback extends AdListener {
    /**
     * Screen whose views, timer and delay fields every callback reads and writes.
     */
    public final PlaySOLDCARRE mainActivity;

    @Override
    public void onAdClosed() {
        PlaySOLDCARRE.logEventFrom(mainActivity, 1, 3);

        if (GameConfig.bonusAmount > 0) {
            if (!mainActivity.busy) {
                // Refreshes the balance display before the dialog announces the added coins.
                mainActivity.netCreditsText.setText(String.valueOf(GameConfig.netCredits));
                mainActivity.delayMs = 5000;
                mainActivity.pauseMs = 1000;
                mainActivity.extraDelayMs = 1000;
                mainActivity.showBonusDialog("Bonus",
                        mainActivity.formatCredits(GameConfig.bonusAmount) + " Coins Added to your Balance",
                        GameConfig.bonusAmount);
            } else {
                // The screen is busy – stop the running countdown and drop the offer
                mainActivity.countdownTimer.cancel();
                Toast.makeText(mainActivity.getApplicationContext(),
                        "Offer Cancelled !!!", Toast.LENGTH_LONG).show();
            }
        }
        // Cleared on every close, whether the bonus was shown or cancelled, so a later close
        // without a new offer only logs.
        GameConfig.bonusAmount = 0;
    }

    @Override
    public void onAdLeftApplication() {
        PlaySOLDCARRE.logEventFrom(mainActivity, 1, 2);

        if (GameConfig.bonusAmount > 0) {
            // Countdown of 6 to 10 seconds, ticking every second
            Random random = new Random();
            // For example, nextInt(5) returning 2 gives (2 + 5) * 1000 + 1000 = 8000 ms. The timer
            // is kept in countdownTimer so onAdClosed can cancel it.
            mainActivity.countdownTimer = new FreeCoinsTimer(mainActivity,
                    (random.nextInt(5) + 5) * 1000 + 1000, 1000L).start();
        }

        PlaySOLDCARRE.sendRequestFrom(
                mainActivity, "requestlogin", true, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        // Once the user has left for the ad, the ad view and its notice are hidden.
        mainActivity.adView.setVisibility(View.GONE);
        mainActivity.noticeText.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        PlaySOLDCARRE.logEventFrom(mainActivity, 1, 1);
        // adReady is set to 1 here and back to 0 in onAdFailedToLoad.
        GameConfig.adReady = 1;

        if (GameConfig.bonusAmount > 0) {
            Toast.makeText(
                    mainActivity.getApplicationContext(),
                    mainActivity.formatCredits(GameConfig.bonusAmount) + " Coins Gift Ready ",
                    Toast.LENGTH_SHORT).show();

            mainActivity.noticeText.setVisibility(View.VISIBLE);
            mainActivity.noticeText.setText(
                    mainActivity.formatCredits(GameConfig.bonusAmount) + " Coins Gift Ready ");

            // The animation stays on the ad view while a gift is pending. The else branch clears
            // it and hides the notice when there is none.
            mainActivity.adView.startAnimation(mainActivity.giftAnimationAlt);
        } else {
            mainActivity.adView.clearAnimation();
            mainActivity.noticeText.setVisibility(View.GONE);
        }

        mainActivity.adView.getVisibility();
    }

    public BonusAdCallback(PlaySOLDCARRE soldcarre) {
        mainActivity = soldcarre;
    }

    @Override
    public void onAdFailedToLoad(int arg0) {
        GameConfig.adReady = 0;
    }

    @Override
    public void onAdOpened() {
    }

}
