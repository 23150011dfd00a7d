/*
 * Confirm handler for the amount slider dialog on the Play screen. It moves the chosen amount out
 * of GameConfig.netCredits into the game's pendingWin and folds in GameConfig.pendingCash. It then
 * reports the new total with sendMessage, animates the credit counter and re-enables betting. A
 * toast shows the result. For the com.eb.poker2 package it also loads an interstitial ad with a
 * PlayAdListener attached.
 */
package app.poker;

import android.content.DialogInterface;
import android.widget.SeekBar;
import android.widget.Toast;

import com.eb.poker2.Play;
import com.eb.poker2.R;

import com.google.android.gms.ads.AdRequest;

public class PlayCashoutListener
        implements DialogInterface.OnClickListener {
    public final Play play;
    public final SeekBar bar;
    public PlayCashoutListener(Play play, SeekBar bar) {
        this.play = play;
        this.bar = bar;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Play.playSoundStatic(play, R.raw.collectchips, 1,
                play.getApplicationContext());
        // The slider amount moves from netCredits into pendingWin. Then pendingCash is
        // applied and cleared before credits copies pendingWin.
        GameConfig.netCredits -= bar.getProgress();
        // For example, netCredits 50000 and slider 20000 leave netCredits 30000 and add 20000 to
        // pendingWin.
        play.gameState.pendingWin += bar.getProgress();
        play.gameState.applyWinnings(GameConfig.pendingCash);
        GameConfig.pendingCash = 0;
        GameConfig.credits = play.gameState.pendingWin;
        PokerEngine engine = play.gameState;
        Play.sendMessage(play, "sendHandResults", true, 6,
                engine.pendingWin, 0, 0, 0, -1, -1,
                -1, -1, -1, play.gamePhase,
                engine.fullHouseBonus, engine.dealCount);
        // The counter animates from its current value to the new pendingWin, and the buttons
        // update with the same 2000 argument.
        play.animateCounter(play.gameState.pendingWin, 2000, play.creditView);
        play.netCreditsText.setText(String.valueOf(GameConfig.netCredits));
        play.updateButtons(2000);
        play.betButton.setEnabled(true);
        new ServerClient().fetchLeaderboard(
                "getrank", GameConfig.getUsername(play.gameKey)).trim();
        GameConfig.pendingCash = 0;
        String sessionMessage =
                "Credits: " + play.gameState.pendingWin + "\n" +
                play.getResources().getString(R.string.goodluck);
        String displayMessage;
        // The bonus line appears only when bankedWin is positive. For example, pendingWin 5000 and
        // bankedWin 200 give "Credits: 5000", "Bonus Credits: 200", then the good-luck string.
        if (play.gameState.bankedWin > 0) {
            sessionMessage =
                    "Credits: " + play.gameState.pendingWin + "\n" +
                    "Bonus Credits: " + play.gameState.bankedWin + "\n" +
                    play.getResources().getString(R.string.goodluck);
        }
        displayMessage = sessionMessage;
        Toast.makeText(
                play.getBaseContext(),
                displayMessage,
                Toast.LENGTH_LONG).show();
        // Only this package name gets the interstitial. The listener is set before loadAd so it
        // sees the load result.
        if (GameConfig.packageName.equals("com.eb.poker2")) {
            play.interstitialAd.setAdListener(new PlayAdListener(play));
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("YOUR_TEST_DEVICE_ID");
            AdRequest request = play.adRequest = builder.build();
            play.interstitialAd.loadAd(request);
        }
    }
}
