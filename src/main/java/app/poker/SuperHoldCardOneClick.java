/*
 * Toggles the hold flag of the first card (index 0) in a PlaySuperBonus screen's machineState,
 * plays the hold sound whichever way it flips, then redraws the hold labels. When
 * machineState.debugMode is false, a click changes nothing.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class SuperHoldCardOneClick implements View.OnClickListener {
    public final PlaySuperBonus game;

    public SuperHoldCardOneClick(PlaySuperBonus play) {
        game = play;
    }

    @Override
    public void onClick(View view) {
        if (game.machineState.debugMode) {

            if (game.machineState.held[0]  ) {
                game.playSound(R.raw.holdcard,  1, game.getApplicationContext());
                game.machineState.held[0] = false;
            } else {
                game.playSound(R.raw.holdcard,  1, game.getApplicationContext());
                game.machineState.held[0] = true;
            }

            // The labels are refreshed only after the flag flips, so they show the new hold state.
            game.updateHoldLabels();
        }
    }
}
