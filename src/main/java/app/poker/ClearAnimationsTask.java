/*
 * Stops any animation running on the pay table's hand labels and payout texts, on the bonus labels
 * and texts, and on the credit display, so each view is left still.
 */
package app.poker;

import com.eb.poker2.PlaySOLDCARRE;

/**
 * Runnable that clears the animations of the pay table labels and text views.
 */
public class ClearAnimationsTask implements Runnable {
	/**
	 * The screen whose views are cleared; run only touches Android views, so it must run on the UI
	 * thread.
	 */
	public final PlaySOLDCARRE game;

	public ClearAnimationsTask(PlaySOLDCARRE game) {
		this.game = game;
	}

	@Override
	public void run() {
		game.fullHouseBonusLabel.clearAnimation();
		game.straightFlushBonusLabel.clearAnimation();
		game.fourKindSelectedText.clearAnimation();
		game.fullHouseBonusText.clearAnimation();
		game.straightFlushBonusText.clearAnimation();
		game.fourKindBonusText.clearAnimation();
		game.twoPairText.clearAnimation();
		game.threeKindText.clearAnimation();
		game.straightText.clearAnimation();
		game.flushText.clearAnimation();
		game.fullHouseText.clearAnimation();
		game.fourKindText.clearAnimation();
		game.straightFlushText.clearAnimation();
		game.royalFlushText.clearAnimation();
		game.twoPairLabel.clearAnimation();
		game.threeKindLabel.clearAnimation();
		game.straightLabel.clearAnimation();
		game.flushLabel.clearAnimation();
		game.fullHouseLabel.clearAnimation();
		game.fourKindLabel.clearAnimation();
		game.straightFlushLabel.clearAnimation();
		game.royalFlushLabel.clearAnimation();
		// The credit display is cleared along with the pay table, so a credit animation stops too.
		game.creditText.clearAnimation();
	}
}
