/*
 * Toggles the hold on the fifth card (index 4) of the Play screen, but only while
 * gameState.debugMode is set. Each accepted click plays the hold sound and refreshes the hold
 * labels.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class HoldCardFourClick implements View.OnClickListener {
    public final Play play;

    public HoldCardFourClick(Play playAct) { play = playAct; }

    @Override
    public void onClick(View v) {
        if (play.gameState.debugMode) {
            if (play.gameState.held[4]) {
                play.playSound(R.raw.holdcard, 1, play.getApplicationContext());
                play.gameState.held[4] = false;
            } else {
                play.playSound(R.raw.holdcard, 1, play.getApplicationContext());
                play.gameState.held[4] = true;
            }
            play.updateHoldLabels();
        }
    }
}
