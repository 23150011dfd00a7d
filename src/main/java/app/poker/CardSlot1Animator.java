/*
 * Runnable that, unless the first card is held, sets heldCards[0] as the first card's background
 * and plays that card's animation.
 */
package app.poker;

import com.eb.poker2.Play;

public class CardSlot1Animator implements Runnable {
    public final Play play;

    public CardSlot1Animator(Play play) {
        this.play = play;
    }

    @Override
    public void run() {
        if (!this.play.gameState.held[0]) {
            this.play.card1View.setBackgroundResource(this.play.heldCards[0]);
            this.play.card1View.startAnimation(this.play.card1Anim);
        }
    }
}
