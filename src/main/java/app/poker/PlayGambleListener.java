/*
 * Gamble button handler for the Play screen: each click sets the game to phase 8, resolves the
 * double with "g", then plays a button sound.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class PlayGambleListener implements View.OnClickListener {
    public final Play play;

    public PlayGambleListener(Play playAct) { play = playAct; }

    @Override
    public void onClick(View v) {
        play.gamePhase = 8;

        play.resolveDouble("g");
        play.playSound(R.raw.pokerbutton3, 1, play.getApplicationContext());
    }
}
