/*
 * Writes the animator's raw value as plain text on each frame; the format listener is added after
 * it and then overwrites that text.
 */
package com.eb.poker2;

import android.animation.ValueAnimator;

public class CountUpValueListener implements ValueAnimator.AnimatorUpdateListener {
    private final CountUpTask task;

    public CountUpValueListener(CountUpTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        task.view.setText(animation.getAnimatedValue().toString());
    }
}
