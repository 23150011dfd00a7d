/*
 * Runnable that, unless slot index 3 is held in play.gameState, shows heldCards[3] on card4View
 * and starts card4Anim.
 */
package app.poker;

import com.eb.poker2.Play;

public class CardSlot4Animator implements Runnable {
    public final Play play;

    public CardSlot4Animator(Play play) {
        this.play = play;
    }

    @Override
    public void run() {
        if (!play.gameState.held[3]) {
            play.card4View.setBackgroundResource(play.heldCards[3]);
            play.card4View.startAnimation(play.card4Anim);
        }
    }
}
