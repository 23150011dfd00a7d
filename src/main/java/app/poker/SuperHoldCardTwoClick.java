/*
 * Toggles the hold flag of the second card (index 1) in a PlaySuperBonus screen's machineState,
 * plays the hold sound whichever way it flips, then redraws the hold labels. When
 * machineState.debugMode is false, a click changes nothing.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class SuperHoldCardTwoClick implements View.OnClickListener {
    public final PlaySuperBonus game;

    public SuperHoldCardTwoClick(PlaySuperBonus play) {
        game = play;
    }

    @Override
    public void onClick(View view) {
        if (game.machineState.debugMode) {

            if (game.machineState.held[1]  ) {
                game.playSound(R.raw.holdcard,  1, game.getApplicationContext());
                game.machineState.held[1] = false;
            } else {
                game.playSound(R.raw.holdcard,  1, game.getApplicationContext());
                game.machineState.held[1] = true;
            }

            // The labels are refreshed only after the flag flips, so they show the new hold state.
            game.updateHoldLabels();
        }
    }
}
