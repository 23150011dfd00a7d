/*
 * Handles the bet button on the bonus screen. It sets handState to 1, plays a click, blinks both
 * bet labels and clears highlights. Unless machineState.debugMode is set, it changes betAmount and
 * shows it on betResultText and the bet button. scheduleButtons(0) runs last on every tap, in
 * debug mode or not.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class BetRaiseClickListener implements View.OnClickListener {
    public final PlaySuperBonus bonusScreen;

    public BetRaiseClickListener(PlaySuperBonus playSuperBonus) {
        this.bonusScreen = playSuperBonus;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.bonusScreen.handState = 1;
        this.bonusScreen.playSound(R.raw.pokerbutton, 1, this.bonusScreen.getApplicationContext());
        PlaySuperBonus playSuperBonus = this.bonusScreen;
        playSuperBonus.betLabelText.startAnimation(playSuperBonus.blinkAnim);
        PlaySuperBonus playSuperBonus2 = this.bonusScreen;
        playSuperBonus2.betResultText.startAnimation(playSuperBonus2.blinkAnim);
        this.bonusScreen.clearHighlights();
        if (!this.bonusScreen.machineState.debugMode) {
            PlaySuperBonus playSuperBonus3 = this.bonusScreen;
            // Outside [minBet, maxBet) the bet resets to minBet, or to all combined
            // credits when they do not exceed minBet. Inside it, the bet steps by betStep. With
            // minBet 10, maxBet 100 and step 10, 90 becomes 100 and then 10, given credits
            // above 10.
            if (playSuperBonus3.betAmount < playSuperBonus3.minBet || this.bonusScreen.betAmount >= this.bonusScreen.maxBet) {
                // Credits here are balance plus pendingWin. When they equal minBet exactly, the
                // else branch sets the bet to that same value, so both branches agree at the
                // boundary.
                if (this.bonusScreen.machineState.getBalance() + this.bonusScreen.machineState.pendingWin > ((long) this.bonusScreen.minBet)) {
                    this.bonusScreen.betAmount = this.bonusScreen.minBet;
                } else {
                    // This branch is taken only when combined credits are at most minBet, an int,
                    // so the cast to int keeps the value.
                    this.bonusScreen.betAmount = (int) (this.bonusScreen.machineState.getBalance() + this.bonusScreen.machineState.pendingWin);
                }
            } else {
                PlaySuperBonus playSuperBonus4 = this.bonusScreen;
                // Stepping is not capped, so a bet just under maxBet can land above it, and the
                // next tap then resets it. With maxBet 100 and step 30, 90 becomes 120 and then
                // minBet.
                playSuperBonus4.betAmount = playSuperBonus4.betAmount + this.bonusScreen.betStep;
            }
            this.bonusScreen.updateBetLabels();
            PlaySuperBonus playSuperBonus5 = this.bonusScreen;
            playSuperBonus5.betResultText.setText(String.valueOf(playSuperBonus5.betAmount));
            PlaySuperBonus playSuperBonus6 = this.bonusScreen;
            // The button label keeps the "BET" heading and two line breaks above the amount, so a
            // bet of 20 reads "BET", a blank line, then "20".
            playSuperBonus6.betOneButton.setText(new StringBuilder("BET\n\n").append(String.valueOf(this.bonusScreen.betAmount)).toString());
        }
        this.bonusScreen.scheduleButtons(0);
    }
}
