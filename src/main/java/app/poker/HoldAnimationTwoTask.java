/*
 * Restarts card3Animation on the PlaySOLDCARRE screen's third card button (index 2), after first
 * resetting its background to handCards[2]; a held card is left unchanged.
 */
package app.poker;

import com.eb.poker2.PlaySOLDCARRE;

public class HoldAnimationTwoTask implements Runnable {
    public final PlaySOLDCARRE game;

    public HoldAnimationTwoTask(PlaySOLDCARRE pokerActivity) {
        game = pokerActivity;

    }

    @Override
    public void run() {
        if (!game.machine.held[2]) {
            game.card3Button.setBackgroundResource(game.handCards[2]);
            game.card3Button.startAnimation(game.card3Animation);
        }


    }
}
