/*
 * Runnable that, unless slot index 2 is held in play.gameState, shows heldCards[2] on card3View
 * and starts card3Anim.
 */
package app.poker;

import com.eb.poker2.Play;

public class CardSlot3Animator implements Runnable {
    public final Play play;

    public CardSlot3Animator(Play play) {
        this.play = play;
    }

    @Override
    public void run() {
        if (!play.gameState.held[2]) {
            play.card3View.setBackgroundResource(play.heldCards[2]);
            play.card3View.startAnimation(play.card3Anim);
        }
    }
}
