package com.eb.poker2;

import android.os.Handler;
import android.widget.TextView;

/**
 * Sets a text, slides it in and colours its background 500 ms later, on the calling thread's
 * Looper.
 */
public class DelayedTextSetter implements Runnable {
	final PlaySuperBonus bonus;
	final TextView view;
	final String text;
	final int color;

	public DelayedTextSetter(PlaySuperBonus bonus, TextView view, String text, int color) {
		this.bonus = bonus;
		this.view = view;
		this.text = text;
		this.color = color;
	}

	@Override
	public void run() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setText(text);
				view.startAnimation(bonus.slideInAnim);
				view.setBackgroundColor(color);
			}
		}, 500);
	}
}
