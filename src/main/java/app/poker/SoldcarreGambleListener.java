/*
 * Click handler that sets gameStage to 8, calls playHand with "g" and then plays the button sound,
 * in that order.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class SoldcarreGambleListener implements View.OnClickListener {

    public final PlaySOLDCARRE game;

    @Override
    public void onClick(View v) {
        game.gameStage = 8;
        game.playHand("g");
        game.playSound(R.raw.pokerbutton3, 1, game.getApplicationContext());
    }

    public SoldcarreGambleListener(PlaySOLDCARRE soldcarre) {
        game = soldcarre;
    }
}
