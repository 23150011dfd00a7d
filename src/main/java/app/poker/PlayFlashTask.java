/*
 * Runnable that, when card index 1 is not held, sets card2View's background from heldCards[1] and
 * starts card2Anim on it.
 */
package app.poker;

import com.eb.poker2.Play;

public class PlayFlashTask implements Runnable {

    public final Play activity;

    public PlayFlashTask(Play activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.gameState.held[1]) {
            activity.card2View.setBackgroundResource(activity.heldCards[1]);
            activity.card2View.startAnimation(activity.card2Anim);
        }
    }
}
