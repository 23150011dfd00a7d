/*
 * Animates a text view's number from the value it currently shows up to a target, after first
 * setting the play screen's credit label. Three listener classes read the task's fields, and run
 * attaches all of them to one ValueAnimator that it stores on the play screen.
 */
package com.eb.poker2;

import android.animation.ValueAnimator;
import android.util.Log;
import android.widget.TextView;

public class CountUpTask implements Runnable {
    final Play play;
    final TextView view;
    final long target;
    final int duration;

    public CountUpTask(Play play, TextView view, long target, int duration) {
        this.play = play;
        this.view = view;
        this.target = target;
        this.duration = duration;
    }

    @Override
    public void run() {
        // Commas are removed before parsing, so "1,250" gives 1250; any other non-digit text makes
        // parseInt throw.
        int start = Integer.parseInt(view.getText().toString().replace(",",""));

        /* Show the bonus in gold on the credit label if there is one*/
        if(play.gameState.bankedWin>0){
            play.creditLabel.setText("Bonus + "+play.gameState.bankedWin);
            play.creditLabel.setTextColor(play.getResources().getColor(R.color.gold));
        }
        else{
            play.creditLabel.setText("Credit");
            play.creditLabel.setTextColor(play.getResources().getColor(R.color.white));
        }

        // The label is set before this check, so it updates even when no count is needed.
        if (start == target) {
            return;
        }

        play.valueAnimator = ValueAnimator.ofInt(start, (int) target);
        play.valueAnimator.setDuration(duration);
        play.valueAnimator.addUpdateListener(new CountUpValueListener(this));
        play.valueAnimator.setStartDelay(play.winDelayMillis);
        play.valueAnimator.addUpdateListener(new CountUpFormatListener(this));
        play.valueAnimator.addListener(new CountUpEndListener(this));
        play.valueAnimator.start();

        Log.d("TextView Hint", " "+view.getHint());
    }
}
