/*
 * Carries a hand's name, a resources context and a win amount, and when run passes the update to
 * the play screen's UI thread, so it can be started from any thread.
 */
package com.eb.poker2;

import android.content.Context;

public class HandResultTask implements Runnable {
    final Play play;
    final String handName;
    final Context context;
    final Long winAmount;


    public HandResultTask(Play play, String handName, Context context, Long winAmount) {
        this.play = play;
        this.handName = handName;
        this.context = context;
        this.winAmount = winAmount;

    }

    @Override
    public void run() {
        play.runOnUiThread(new HandResultUpdater(this));
    }
}
