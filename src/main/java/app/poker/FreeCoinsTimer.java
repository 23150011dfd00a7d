/*
 * Counts down before a free-coin bonus is granted. Each tick keeps the game marked busy and shows
 * the seconds left, and the finish clears busy, then records the bonus as a "FreeCoins" coin
 * purchase of GameConfig.bonusAmount through a new ServerClient.
 */
package app.poker;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.eb.poker2.PlaySOLDCARRE;

import java.text.DateFormat;
import java.util.Date;

public class FreeCoinsTimer extends CountDownTimer {
    public final PlaySOLDCARRE soldCarre;

    public FreeCoinsTimer(final PlaySOLDCARRE main, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.soldCarre = main;
    }

    @Override
	public void onTick(long millisUntilFinished) {
		this.soldCarre.busy = true;
		long millis = millisUntilFinished / 1000;
		// Only the seconds within the current minute are shown: 75,000 ms left gives millis 75 and
		// seconds 15.
		int seconds = (int) (millis % 60);
		Toast.makeText(this.soldCarre.getApplicationContext(), "Please wait " + seconds + " Seconds", Toast.LENGTH_SHORT).show();

	}

	@Override
	public void onFinish() {
		Toast.makeText(this.soldCarre.getApplicationContext(), PlaySOLDCARRE.formatCreditsFrom(this.soldCarre, GameConfig.bonusAmount) + " Claimed,\nCongratulations!!!", Toast.LENGTH_SHORT).show();
		this.soldCarre.busy = false;
		this.soldCarre.eventStores[0] = new ServerClient();
		this.soldCarre.eventStores[0].recordPurchase("FreeCoins", "freec" + GameConfig.bonusAmount,
                "0", "0", "coins", GameConfig.bonusAmount,
                DateFormat.getDateTimeInstance().format(new Date()));
	}
}
