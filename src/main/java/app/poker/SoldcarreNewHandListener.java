/*
 * Click handler that collects the whole current hand win and returns the PlaySOLDCARRE screen to a
 * new hand. It sets stage 7 and adds hand.baseWin to the game, through settleReward together with
 * pendingWin if that is positive, or else to the balance. It reports the result as request kind 5,
 * animates the credit over 2000 and shows the hand name with a zero amount. It then sets the
 * new-hand text in green and resets the view and buttons. Unlike the half-collect handler, it
 * leaves baseWin and mpoValue unchanged.
 */
package app.poker;

import android.content.Context;
import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class SoldcarreNewHandListener implements View.OnClickListener {
    public final PlaySOLDCARRE soldcarre;
    public SoldcarreNewHandListener(PlaySOLDCARRE soldcarre) { this.soldcarre = soldcarre; }    @Override public void onClick(View view) {
        PlaySOLDCARRE.playSoundFrom(soldcarre, R.raw.collectchips, 1,
                soldcarre.getApplicationContext());
        soldcarre.gameStage = 7;
        // For example, pendingWin 1000 and baseWin 300 settle 1300, and pendingWin 0 adds 300 to
        // the balance.
        long adjustedWin = soldcarre.gameState.pendingWin;
        if (adjustedWin > 0) {
            soldcarre.gameState.settleReward(adjustedWin + soldcarre.hand.baseWin);
        } else {
            soldcarre.gameState.setBalance(soldcarre.gameState.getBalance() + soldcarre.hand.baseWin);
        }
        // Sends the balance as it is, not cast to int, along with the win and the five hand card
        // indices.
        PlaySOLDCARRE.sendRequestFrom(
                soldcarre, "sendHandResults", true, 5, soldcarre.gameState.getBalance(), 0,
                (int) soldcarre.hand.baseWin, 0,
                soldcarre.hand.findCardIndex(soldcarre.hand.handCardValues[0]),
                soldcarre.hand.findCardIndex(soldcarre.hand.handCardValues[1]),
                soldcarre.hand.findCardIndex(soldcarre.hand.handCardValues[2]),
                soldcarre.hand.findCardIndex(soldcarre.hand.handCardValues[3]),
                soldcarre.hand.findCardIndex(soldcarre.hand.handCardValues[4]),
                soldcarre.gameStage, soldcarre.gameState.fullHouseBonus,
                soldcarre.hand.effort);
        soldcarre.animateCredit(
                soldcarre.gameState.getBalance(), 2000, soldcarre.creditText);

        Context activityContext = soldcarre.getApplicationContext();
        soldcarre.showDelayedWinMessage(
                activityContext,
                soldcarre.gameState.getHandName(activityContext),
                0L);

        soldcarre.setTextWithColor(soldcarre.winCardText,
                soldcarre.getString(R.string.newhand),
                soldcarre.getResources().getColor(R.color.green));
        // halfUsed is cleared before the jackpot labels and view are reset for the next hand.
        soldcarre.halfUsed = false;
        soldcarre.updateJackpotLabels();
        soldcarre.resetToMainView();
        soldcarre.updateButtonVisibility(0);
    }
}
