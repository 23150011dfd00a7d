/*
 * Toggles the hold flag of the third card (index 2) in the Play screen's gameState, plays the hold
 * sound whichever way it flips, then refreshes the hold labels. Clicks do nothing unless
 * gameState.debugMode is true.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class HoldCardTwoClick implements View.OnClickListener {
    public final Play game;

    public HoldCardTwoClick(Play play) {
        game = play;
    }

    @Override
    public void onClick(View view) {
        if (game.gameState.debugMode) {

            if (game.gameState.held[2]  ) {
                game.playSound(R.raw.holdcard,  1, game.getApplicationContext());
                game.gameState.held[2] = false;
            } else {
                game.playSound(R.raw.holdcard,  1, game.getApplicationContext());
                game.gameState.held[2] = true;
            }

            game.updateHoldLabels();
        }
    }
}
