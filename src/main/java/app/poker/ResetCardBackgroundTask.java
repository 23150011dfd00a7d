/*
 * Restores the first card's image from handCards[0] and replays its animation, unless that card is
 * being held.
 */
package app.poker;

import com.eb.poker2.PlaySOLDCARRE;

public class ResetCardBackgroundTask implements Runnable {
	public final PlaySOLDCARRE screen;
	public ResetCardBackgroundTask(PlaySOLDCARRE screen){
		this.screen = screen;
	}

	@Override
	public void run() {
		if (screen.machine.held[0] == false) {
			screen.card1Button.setBackgroundResource(screen.handCards[0]);
			screen.card1Button.startAnimation(screen.card1Animation);
		}
		
	}

	
}
