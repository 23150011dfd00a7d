/*
 * Restarts card4Animation on the PlaySOLDCARRE screen's fourth card button (index 3), after first
 * resetting its background to handCards[3]; a held card is left unchanged.
 */
package app.poker;

import com.eb.poker2.PlaySOLDCARRE;

public class HoldAnimationThreeTask implements Runnable {
    public final PlaySOLDCARRE game;

    public HoldAnimationThreeTask(PlaySOLDCARRE pokerActivity) {
        game = pokerActivity;
    }

    @Override
    public void run() {
        if (!game.machine.held[3]) {
            game.card4Button.setBackgroundResource(game.handCards[3]);
            game.card4Button.startAnimation(game.card4Animation);
        }
    }
}
