/*
 * Toggles the hold flag of the fourth card (index 3) in the Play screen's gameState, plays the
 * hold sound whichever way it flips, then refreshes the hold labels. Clicks do nothing unless
 * gameState.debugMode is true.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class HoldCardThreeClick implements View.OnClickListener {
    public final Play game;

    public HoldCardThreeClick(Play play) {
        game = play;
    }

    @Override
    public void onClick(View view) {
        if (game.gameState.debugMode) {

            if (game.gameState.held[3]  ) {
                game.playSound(R.raw.holdcard,  1, game.getApplicationContext());
                game.gameState.held[3] = false;
            } else {
                game.playSound(R.raw.holdcard,  1, game.getApplicationContext());
                game.gameState.held[3] = true;
            }

            game.updateHoldLabels();
        }

    }
}
