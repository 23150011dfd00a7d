/*
 * Shows the fifth card's dealt image and starts its animation, skipping both when that card is
 * held.
 */
package app.poker;

import com.eb.poker2.Play;

public class CardSlot5Animator implements Runnable {
	public final Play play;

	public CardSlot5Animator(Play play) {
		this.play = play;
	}

	@Override
	public void run() {
		if (!play.gameState.held[4]) {
			play.card5View.setBackgroundResource(play.heldCards[4]);
			play.card5View.startAnimation(play.card5Anim);
		}
	}
}
