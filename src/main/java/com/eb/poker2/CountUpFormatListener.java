/*
 * On each animation frame, formats the animator's current int value through Play.formatAmount and
 * writes it into the task's view.
 */
package com.eb.poker2;

import android.animation.ValueAnimator;

public class CountUpFormatListener implements ValueAnimator.AnimatorUpdateListener {
    private final CountUpTask task;

    public CountUpFormatListener(CountUpTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        task.view.setText(Play.formatAmount(task.play,(int)animator.getAnimatedValue()));
    }
}
