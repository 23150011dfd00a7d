/*
 * Handles the high click. It sets gameStage 4, plays the button sound, stores the high string as
 * the engine's lastMessage, refills doubleCount from maxDoubles, clears halfUsed and then calls
 * playHand with "h".
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class HighBetListener implements View.OnClickListener {

    public final PlaySOLDCARRE game;

    @Override
    public void onClick(View v) {
        game.gameStage = 4;
        game.playSound(R.raw.pokerbutton3, 1, game.getApplicationContext());
        game.engine.lastMessage = game.getString(R.string.high);
        game.engine.doubleCount = game.engine.maxDoubles;
        game.halfUsed = false;
        game.playHand("h");
    }

    public HighBetListener(PlaySOLDCARRE soldcarre) {
        game = soldcarre;
    }
}
