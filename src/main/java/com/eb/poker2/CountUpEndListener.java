/*
 * When the count-up animation ends, writes the exact formatted long target into the task's view,
 * replacing the last animated frame.
 */
package com.eb.poker2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CountUpEndListener extends AnimatorListenerAdapter {
    private final CountUpTask task;

    public CountUpEndListener(CountUpTask task) {
        this.task = task;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        task.view.setText(Play.formatAmount(task.play,task.target));
    }
}
