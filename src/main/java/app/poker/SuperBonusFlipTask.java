package app.poker;

import com.eb.poker2.PlaySuperBonus;

/**
 * Runnable that flips the center card unless it is held.
 */
public class SuperBonusFlipTask implements Runnable {
	public final PlaySuperBonus bonusScreen;

	public SuperBonusFlipTask(PlaySuperBonus bonusScreen) {
		this.bonusScreen = bonusScreen;
	}

	@Override
	public void run() {
		// A held center card keeps its face. An unheld one gets dealtCards[2] and the cardAnim3
		// animation.
		if (!bonusScreen.machineState.held[2]) {
			bonusScreen.cardButton3.setBackgroundResource(bonusScreen.dealtCards[2]);
			bonusScreen.cardButton3.startAnimation(bonusScreen.cardAnim3);
		}
	}
}
