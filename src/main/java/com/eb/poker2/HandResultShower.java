/*
 * Posts its work to the UI thread through runOnUiThread, so a caller can run it from any thread.
 * It walks the eight pay-table hands and compares handName with each hand's string resource text.
 */
package com.eb.poker2;

import android.content.Context;
import android.widget.TextView;

/**
 * Blinks the pay table row of the named hand, shows its win there unless winAmount is -1, and
 * plays the win sound for a positive amount, else the losing one.
 */
public class HandResultShower implements Runnable {
	final PlaySuperBonus bonus;
	final String handName;
	final Context context;
	/**
	 * Boxed Long. The checks below unbox it, so a null value throws NullPointerException when the
	 * UI task runs.
	 */
	final Long winAmount;

	public HandResultShower(PlaySuperBonus bonus, String handName, Context context, Long winAmount) {
		this.bonus = bonus;
		this.handName = handName;
		this.context = context;
		this.winAmount = winAmount;
	}

	@Override
	public void run() {
		bonus.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				int[] names = {R.string.two_pair, R.string.three_of_a_kind, R.string.straight, R.string.flush,
						R.string.full_house, R.string.four_of_a_kind, R.string.straight_flush, R.string.royal_flush};
				TextView[] labels = {bonus.twoPairLabel, bonus.threeKindLabel, bonus.straightLabel, bonus.flushLabel,
						bonus.fullHouseLabel, bonus.fourKindLabel, bonus.straightFlushLabel, bonus.royalFlushLabel};
				TextView[] texts = {bonus.twoPairText, bonus.threeKindText, bonus.straightText, bonus.flushText,
						bonus.fullHouseText, bonus.fourKindText, bonus.straightFlushText, bonus.royalFlushText};
				for (int i = 0; i < names.length; i++) {
					// Exact, case-sensitive match against the resource text in the current locale.
					// With no match nothing blinks and no value is written, but a sound still
					// plays.
					if (context.getResources().getString(names[i]).equals(handName)) {
						labels[i].startAnimation(bonus.blinkAnim);
						texts[i].startAnimation(bonus.blinkAnim);
						if (winAmount != -1) {
							texts[i].setText(String.valueOf(winAmount));
						}
					}
				}
				// A zero amount and the -1 marker both play the losing sound, because only amounts
				// above zero count as a win.
				bonus.playSound(winAmount > 0 ? R.raw.normalwin : R.raw.youloose, 1, context);
			}
		});
	}
}
