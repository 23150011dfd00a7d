/*
 * Counts down a wait before a free-coin bonus is granted on a Play screen. While it ticks it keeps
 * the game's sessionLocked flag set and shows the seconds left in a toast. When it ends it clears
 * the flag, puts a new ServerClient in server-session slot 0 and records the bonus as a zero-price
 * purchase of GameConfig.bonusAmount coins.
 */
package app.poker;

import android.os.CountDownTimer;
import android.widget.Toast;

import com.eb.poker2.Play;

import java.text.DateFormat;
import java.util.Date;

public class BonusCountDownTimer extends CountDownTimer {
    public final Play game;
    /**
     * The total countdown and the tick interval are both in milliseconds, as CountDownTimer
     * takes them.
     */
    public BonusCountDownTimer(Play play, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        game = play;

    }

    @Override
    public void onTick(long millis) {
        // Set again on every tick, so the session stays locked until onFinish clears it.
        game.sessionLocked = true;
        int seconds = (int) (millis / 1000);

        // Only the seconds within the current minute are shown: 75000 ms left gives 75, then 15.
        seconds= seconds % 60;

        Toast.makeText(game.getApplicationContext(), "Please wait " + seconds+ " Seconds", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFinish() {

        Toast.makeText(game.getApplicationContext(),  Play.formatAmount(game, GameConfig.bonusAmount) + " Claimed,\nCongratulations!!!", Toast.LENGTH_SHORT).show();

        // The lock is released before the purchase is recorded, so a failure while recording
        // leaves the game unlocked.
        game.sessionLocked=false;
        game.serverSessions[0]=new ServerClient();
        game.serverSessions[0].recordPurchase("FreeCoins","freec"+GameConfig.bonusAmount,"0","0","coins",GameConfig.bonusAmount, DateFormat.getDateTimeInstance().format(new Date()));

    }



}
