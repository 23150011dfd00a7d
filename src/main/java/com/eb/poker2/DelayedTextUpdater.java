/*
 * Applies a delayed task's stored text, the play screen's highlight animation and the stored
 * background color to the task's view.
 */
package com.eb.poker2;

public class DelayedTextUpdater implements Runnable {
    private final DelayedTextTask task;

    public DelayedTextUpdater(DelayedTextTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.view.setText(task.text);
        task.view.startAnimation(task.play.highlightAnimation);
        task.view.setBackgroundColor(task.color);
    }
}
