/*
 * Restarts card2Animation on the PlaySOLDCARRE screen's second card button (index 1), after first
 * resetting its background to handCards[1]; a held card is left unchanged.
 */
package app.poker;

import com.eb.poker2.PlaySOLDCARRE;

public class HoldAnimationOneTask implements Runnable {
    public final PlaySOLDCARRE game;

    public HoldAnimationOneTask(PlaySOLDCARRE pokerActivity) {
        game = pokerActivity;
    }

    @Override
    public void run() {

        if (game.machine.held[1] != true) {
            game.card2Button.setBackgroundResource(game.handCards[1]);
            game.card2Button.startAnimation(game.card2Animation);
        }


    }
}
