/*
 * Holds a view, text and color, and when run schedules an updater to apply them.
 */
package com.eb.poker2;

import android.os.Handler;
import android.widget.TextView;

public class DelayedTextTask implements Runnable {
    final Play play;
    final String text;
    final TextView view;
    final int color;

    public DelayedTextTask(Play play, TextView view, String text, int color) {
        this.play = play;
        this.view = view;
        this.text = text;
        this.color = color;
    }

    @Override
    public void run() {
        // Set the text, animation and background color after a short delay
        Handler handler = new Handler();
        // The no-argument Handler binds to the calling thread's Looper, so run needs a thread that
        // has one, such as the UI thread.
        handler.postDelayed(new DelayedTextUpdater(this), 500);
    }
}
