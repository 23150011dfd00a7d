package app.poker;

import com.eb.poker2.PlaySOLDCARRE;

/**
 * Runnable that flashes the 5th card button when that card is not held.
 */
public class SoldCarreCardFlashTask implements Runnable {
    public final PlaySOLDCARRE soldCarre;

    public SoldCarreCardFlashTask(PlaySOLDCARRE soldCarreActivity) {
        this.soldCarre = soldCarreActivity;
    }

    @Override
    public void run() {
        if (!soldCarre.machine.held[4]) {
            soldCarre.card5Button.setBackgroundResource(soldCarre.handCards[4]);
            soldCarre.card5Button.startAnimation(soldCarre.card5Animation);
        }
    }
}
