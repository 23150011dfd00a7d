/*
 * Flips the hold flag at index 2 of the machine's hold array when the view is clicked, playing the
 * hold sound and then redrawing the hold buttons so they show the new state.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

/**
 * Click listener for toggling the hold/discard state of the center card.
 */
public class CardHoldToggle2Listener implements View.OnClickListener {
	public final PlaySOLDCARRE game;

	public CardHoldToggle2Listener(PlaySOLDCARRE game) {
		this.game = game;
	}

	@Override
	public void onClick(View view) {
		// Outside debugMode the click is ignored, with no sound and no change.
		if (game.machine.debugMode) {

			if (game.machine.held[2]) {
				game.playSound(R.raw.holdcard, 1, game.getApplicationContext());
				game.machine.held[2] = false;
			} else {
				game.playSound(R.raw.holdcard, 1, game.getApplicationContext());  
				game.machine.held[2] = true;
			}
			game.updateHoldButtons();
		}
	}
}
