/*
 * Toggles the hold flag of the fifth card on the PlaySuperBonus screen, plays the hold sound and
 * refreshes the hold labels. Clicks do nothing unless machineState.debugMode is true.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class SuperBonusHoldListener implements View.OnClickListener {
    public final PlaySuperBonus game;

    public SuperBonusHoldListener(PlaySuperBonus game) {
        this.game = game;
    }

    public void onClick(View v) {

        // Index 4 of held is the fifth card; both branches play the same sound.
        if (this.game.machineState.debugMode) {
            // toggle the hold state of the fifth card
            if (this.game.machineState.held[4]) {
                this.game.playSound(R.raw.holdcard, 1, this.game.getApplicationContext());
                this.game.machineState.held[4] = false;
            } else {
                this.game.playSound(R.raw.holdcard, 1, this.game.getApplicationContext());
                this.game.machineState.held[4] = true;
            }
            this.game.updateHoldLabels();
        }
    }
}
