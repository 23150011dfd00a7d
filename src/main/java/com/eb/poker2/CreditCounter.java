package com.eb.poker2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Counts a number shown in a TextView from its current value to the target, after the screen's
 * winDelay. The view's text must be a whole number, commas allowed.
 */
public class CreditCounter implements Runnable {
	final PlaySuperBonus bonus;
	final TextView view;
	final long target;
	final int duration;

	public CreditCounter(PlaySuperBonus bonus, TextView view, long target, int duration) {
		this.bonus = bonus;
		this.view = view;
		this.target = target;
		this.duration = duration;
	}

	@Override
	public void run() {
		int start = Integer.parseInt(view.getText().toString().replace(",", ""));
		if (start == target) {
			return;
		}
		bonus.animator = ValueAnimator.ofInt(start, (int) target);
		bonus.animator.setDuration(duration);
		bonus.animator.setStartDelay(bonus.winDelay);
		bonus.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				view.setText(bonus.formatNumber((int) animation.getAnimatedValue()));
			}
		});
		// The last frame may fall short of the target, so the end sets it exactly.
		bonus.animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setText(bonus.formatNumber(target));
			}
		});
		bonus.animator.start();
	}
}
