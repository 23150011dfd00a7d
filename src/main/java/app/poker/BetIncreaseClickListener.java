/*
 * Handles a tap on the bet button of the main play screen. It sets gamePhase to 1, plays a click,
 * blinks both bet labels and clears highlights. Unless debugMode is on, it moves currentBet by one
 * step and writes it to the result text and the bet button. updateButtons(0) runs last, in debug
 * mode too.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class BetIncreaseClickListener implements View.OnClickListener {
    public final Play play;

    public BetIncreaseClickListener(Play play) {
        this.play = play;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.play.gamePhase = 1;
        this.play.playSound(R.raw.pokerbutton, 1, this.play.getApplicationContext());
        Play play = this.play;
        play.betLabelText.startAnimation(play.blinkAnim);
        Play play2 = this.play;
        play2.betResultText.startAnimation(play2.blinkAnim);
        this.play.clearHighlights();
        Play play3 = this.play;
        if (!play3.gameState.debugMode) {
            int betAmount = play3.currentBet;
            // A bet already in [minBet, maxBet) grows by betStep. Any other bet resets to minBet,
            // or to all combined credits when they are at most minBet. With minBet 5, maxBet 50,
            // step 5 and credits 3, a bet of 50 becomes 3.
            if (betAmount >= play3.minBet && betAmount < play3.maxBet) {
                betAmount = play3.currentBet + play3.betStep;
            } else if (play3.gameState.pendingWin + play3.gameState.bankedWin <= play3.minBet) {
                play3 = this.play;
                betAmount = (int) (play3.gameState.pendingWin + play3.gameState.bankedWin);
            } else {
                betAmount = play3.minBet;
            }
            play3.currentBet = betAmount;
            this.play.updateJackpotLabels();
            Play play4 = this.play;
            play4.betResultText.setText(String.valueOf(play4.currentBet));
            Play play5 = this.play;
            play5.betButton.setText(new StringBuilder("BET\n\n").append(String.valueOf(this.play.currentBet)).toString());
        }
        this.play.updateButtons(0);
    }
}
