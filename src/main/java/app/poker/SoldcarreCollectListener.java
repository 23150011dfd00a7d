/*
 * Click handler that collects half of the current hand's win on the PlaySOLDCARRE screen. It
 * halves hand.baseWin and adds the halved amount to the game. If pendingWin is positive the two go
 * to settleReward together, otherwise the amount goes to the balance. The same halved amount is
 * taken off mpoValue, which never drops below hand.doubleLimit2. The result is then reported as
 * request kind 5 with stage 6, followed by the credit animation, the win message and the button
 * refresh.
 */
package app.poker;

import android.content.Context;
import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class SoldcarreCollectListener implements View.OnClickListener {
    public final PlaySOLDCARRE soldcarre;
    public SoldcarreCollectListener(PlaySOLDCARRE soldcarre) { this.soldcarre = soldcarre; }
    @Override public void onClick(View view) {
        PlaySOLDCARRE.playSoundFrom(soldcarre, R.raw.collectchips, 1,
                soldcarre.getApplicationContext());
        soldcarre.gameStage = 6;
        soldcarre.halfUsed = true;
        // From here baseWin holds the halved amount, for example 400 becomes 200. That value is
        // credited, subtracted from mpoValue and reported below.
        soldcarre.hand.baseWin /= 2;
        long adjustedWin = soldcarre.gameState.pendingWin;
        // For example, pendingWin 1000 and baseWin 200 settle 1200, and pendingWin 0 adds 200 to
        // the balance.
        if (adjustedWin > 0) {
            soldcarre.gameState.settleReward(adjustedWin + soldcarre.hand.baseWin);
        } else {
            soldcarre.gameState.setBalance(soldcarre.gameState.getBalance() + soldcarre.hand.baseWin);
        }
        soldcarre.mpoValue -= soldcarre.hand.baseWin;
        // Clamp, for example: mpoValue 300 minus 200 gives 100, which is raised to a doubleLimit2
        // of 150.
        if (soldcarre.mpoValue < soldcarre.hand.doubleLimit2)
            soldcarre.mpoValue = soldcarre.hand.doubleLimit2;
        // Sends the balance cast to int, the collected amount and the card index of each of the
        // five hand cards.
        PlaySOLDCARRE.sendRequestFrom(
                soldcarre, "sendHandResults", true, 5, (int) soldcarre.gameState.getBalance(), 0,
                (int) soldcarre.hand.baseWin, 0,
                soldcarre.hand.findCardIndex(soldcarre.hand.handCardValues[0]),
                soldcarre.hand.findCardIndex(soldcarre.hand.handCardValues[1]),
                soldcarre.hand.findCardIndex(soldcarre.hand.handCardValues[2]),
                soldcarre.hand.findCardIndex(soldcarre.hand.handCardValues[3]),
                soldcarre.hand.findCardIndex(soldcarre.hand.handCardValues[4]),
                soldcarre.gameStage, soldcarre.gameState.fullHouseBonus,
                soldcarre.hand.effort);
        soldcarre.animateCredit(
                soldcarre.gameState.getBalance(), 100, soldcarre.creditText);

        Context activityContext = soldcarre.getApplicationContext();
        soldcarre.showDelayedWinMessage(
                activityContext,
                soldcarre.gameState.getHandName(soldcarre.getApplicationContext()),
                soldcarre.hand.baseWin);

        soldcarre.updateButtonVisibility(0);
    }
}
