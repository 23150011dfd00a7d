/*
 * Counts down before a free coin bonus is granted, toasting the remaining seconds on each tick and
 * keeping bonusActive set on the PlaySuperBonus screen. When the countdown ends it toasts the
 * claimed amount, clears bonusActive, and records a zero-price "FreeCoins" purchase of
 * GameConfig.bonusAmount coins through a new ServerClient stored in pendingRequests[0].
 */
package app.poker;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.eb.poker2.PlaySuperBonus;

import java.text.DateFormat;
import java.util.Date;

/**
 * CountDownTimer for the free coins bonus: shows the remaining seconds on
 * each tick and records the claimed coins when it finishes.
 */
public class BonusOfferTimer extends CountDownTimer {
    public final PlaySuperBonus bonus;

    public BonusOfferTimer(PlaySuperBonus bonusActivity,
                         long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.bonus = bonusActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        bonus.bonusActive = true;
        int seconds = (int) (millisUntilFinished / 1000);
        // Only the seconds within the current minute are shown. For example, 75000 ms left gives
        // 75, which is shown as 15.
        seconds = seconds % 60;

        Toast.makeText(bonus.getApplicationContext(), "Please wait "+seconds+" Seconds",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        Toast.makeText(bonus.getApplicationContext(), PlaySuperBonus.formatFrom(bonus, GameConfig.bonusAmount) +" Claimed,\n" +
                "Congratulations!!!", Toast.LENGTH_SHORT).show();

        bonus.bonusActive = false;
        bonus.pendingRequests[0] = new ServerClient();
        bonus.pendingRequests[0].recordPurchase("FreeCoins","freec"+ GameConfig.bonusAmount,"0","0",
                "coins", GameConfig.bonusAmount,
                DateFormat.getDateTimeInstance().format(new Date()));
    }
}
