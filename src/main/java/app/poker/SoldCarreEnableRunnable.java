/*
 * Runnable that passes the held activity and Boolean.TRUE to PlaySOLDCARRE.handleDealResult each
 * time it runs.
 */
package app.poker;

import com.eb.poker2.PlaySOLDCARRE;

public class SoldCarreEnableRunnable implements Runnable {
    public final PlaySOLDCARRE soldCarre;

    public SoldCarreEnableRunnable(PlaySOLDCARRE soldCarreActivity) {
        this.soldCarre = soldCarreActivity;
    }

    @Override
    public void run() {
        PlaySOLDCARRE.handleDealResult(soldCarre, Boolean.TRUE);
    }
}
