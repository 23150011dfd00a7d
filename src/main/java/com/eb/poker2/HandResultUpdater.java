/*
 * Marks the winning row of the payout table and plays the matching sound once a hand is scored.
 * The hand name is compared with each string resource in turn, and the first match animates that
 * row's highlight and payout views with the shared win animation. A winAmount of -1 leaves the
 * payout text as it was. A name that matches no resource animates nothing but still plays a sound.
 */
package com.eb.poker2;

import android.view.View;

public class HandResultUpdater implements Runnable {
    private final HandResultTask task;

    public HandResultUpdater(HandResultTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The comparison is exact and case-sensitive against the localized resource string, so the
        // name must come from the same resources.
        if(task.handName.equals(task.context.getResources().getString(R.string.two_pair)))
        {
            task.play.twoPairHighlight.startAnimation(task.play.winAnimation);
            task.play.twoPairPayout.startAnimation(task.play.winAnimation);
            // -1 means there is no amount to show; any other value, including 0, replaces the
            // payout text.
            if(task.winAmount != -1)
            {
                task.play.twoPairPayout.setText(String.valueOf(task.winAmount));
            }
        }
        else if (task.handName.equals(task.context.getResources().getString(R.string.three_of_a_kind)))
        {
            task.play.threeKindHighlight.startAnimation(task.play.winAnimation);
            task.play.threeKindPayout.startAnimation(task.play.winAnimation);
            if(task.winAmount != -1)
            {
                task.play.threeKindPayout.setText(String.valueOf(task.winAmount));
            }
        }
        else if (task.handName.equals(task.context.getResources().getString(R.string.straight))) {
            task.play.straightHighlight.startAnimation(task.play.winAnimation);
            task.play.straightPayout.startAnimation(task.play.winAnimation);
            if(task.winAmount != -1)
            {
                task.play.straightPayout.setText(String.valueOf(task.winAmount));
            }
        }
        else if (task.handName.equals(task.context.getResources().getString(R.string.flush))) {
            task.play.flushHighlight.startAnimation(task.play.winAnimation);
            task.play.flushPayout.startAnimation(task.play.winAnimation);
            if(task.winAmount != -1)
            {
                task.play.flushPayout.setText(String.valueOf(task.winAmount));
            }
        }
        else if (task.handName.equals(task.context.getResources().getString(R.string.full_house))) {
            task.play.fullHouseHighlight.startAnimation(task.play.winAnimation);
            task.play.fullHousePayout.startAnimation(task.play.winAnimation);
            if(task.winAmount != -1)
            {
                task.play.fullHousePayout.setText(String.valueOf(task.winAmount));
            }
        }
        else if (task.handName.equals(task.context.getResources().getString(R.string.four_of_a_kind))) {
            task.play.fourKindHighlight.startAnimation(task.play.winAnimation);
            task.play.fourKindPayout.startAnimation(task.play.winAnimation);
            if(task.winAmount != -1)
            {
                task.play.fourKindPayout.setText(String.valueOf(task.winAmount));
            }
        }
        else if (task.handName.equals(task.context.getResources().getString(R.string.straight_flush))) {
            task.play.straightFlushHighlight.startAnimation(task.play.winAnimation);
            task.play.straightFlushPayout.startAnimation(task.play.winAnimation);
            if(task.winAmount != -1)
            {
                task.play.straightFlushPayout.setText(String.valueOf(task.winAmount));
            }
        }
        else if (task.handName.equals(task.context.getResources().getString(R.string.royal_flush))) {
            task.play.royalFlushHighlight.startAnimation(task.play.winAnimation);
            task.play.royalFlushPayout.startAnimation(task.play.winAnimation);
            if(task.winAmount != -1)
            {
                task.play.royalFlushPayout.setText(String.valueOf(task.winAmount));
            }
        }

        // The double-up sound needs all three: a positive win, doubleEngine.doubleCount above 0
        // and a visible double bonus view. winAmount is unboxed here, so it must not be null.
        if(task.winAmount > 0 && task.play.doubleEngine.doubleCount > 0 && task.play.doubleBonusView.getVisibility()== View.VISIBLE)
        {
            task.play.playSound(R.raw.normalwin,1,task.context);
            task.play.playSound(R.raw.doublestart,1,task.context);
        }
        else
        {
            // For example, a win of 0 or -1 plays youloose, and a win of 50 with no double-up
            // pending plays only normalwin.
            task.play.playSound((task.winAmount>0)?R.raw.normalwin:R.raw.youloose,1,task.context);
        }
    }
}
