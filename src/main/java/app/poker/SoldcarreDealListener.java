/*
 * Deal button handler for the PlaySOLDCARRE screen. It blocks the deal when balance plus
 * pendingWin reaches cashoutLimit or is zero or less, and blinks a machine-closed message instead.
 * Otherwise it fits the bet to the available total, pays it and clears the win text. Only then
 * does it call performDealOrDraw with "deal" and refresh highlights and jackpots. gameStage and
 * dealCount are set before the check, so they change even when the deal is blocked.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class SoldcarreDealListener implements View.OnClickListener {
    public final PlaySOLDCARRE soldcarre;
    public SoldcarreDealListener(PlaySOLDCARRE soldcarre) { this.soldcarre = soldcarre; }
    @Override public void onClick(View view) {
        soldcarre.gameStage = 2;
        soldcarre.gameState.dealCount = 0;
        if (soldcarre.gameState.getBalance() + soldcarre.gameState.pendingWin >= soldcarre.cashoutLimit
                || (soldcarre.gameState.getBalance() + soldcarre.gameState.pendingWin <= 0)) {
            soldcarre.creditText.startAnimation(soldcarre.blinkAnimation);
            // Chooses the deposit text when the balance alone is zero or less, and the cashout
            // text otherwise.
            soldcarre.winCardText.setText(soldcarre.gameState.getBalance() <= 0
                    ? "Machine Close, Deposit to play again..."
                    : "Machine Close, Cashout to play again...");
            soldcarre.creditLabelText.startAnimation(soldcarre.blinkAnimation);
            soldcarre.winCardText.startAnimation(soldcarre.blinkAnimation);
            return;
        }
        // The bet is raised to the minimum bet, or lowered to the available credits
        if (soldcarre.gameState.getBalance() + soldcarre.gameState.pendingWin >= soldcarre.minBet
                && soldcarre.gameState.getBalance() + soldcarre.gameState.pendingWin >= soldcarre.currentBet) {
            if (soldcarre.currentBet < soldcarre.minBet) {
                soldcarre.currentBet = soldcarre.minBet;
            }
        } else {
            soldcarre.currentBet = (int) (soldcarre.gameState.getBalance() + soldcarre.gameState.pendingWin);
        }
        soldcarre.betResultText.setText(String.valueOf(soldcarre.currentBet));
        soldcarre.betOneButton.setText("BET\n\n" + String.valueOf(soldcarre.currentBet));
        // The bet button stays disabled after the deal, so the bet paid below can't change during
        // the hand.
        soldcarre.betOneButton.setEnabled(false);
        // The bet is paid from the balance first, else from balance and pendingWin: the combined
        // remainder is settled and the balance set to 0. For example, balance 200, pendingWin 1000
        // and bet 500 settle 700.
        if (soldcarre.gameState.getBalance() >= soldcarre.currentBet) {
            soldcarre.gameState.setBalance(soldcarre.gameState.getBalance() - soldcarre.currentBet);
        } else if (soldcarre.gameState.getBalance() + soldcarre.gameState.pendingWin >= soldcarre.currentBet) {
            soldcarre.gameState.settleReward(
                    soldcarre.gameState.getBalance() + soldcarre.gameState.pendingWin - soldcarre.currentBet);
            soldcarre.gameState.setBalance(0L);
        }
        soldcarre.animateCredit(soldcarre.gameState.getBalance(), 100, soldcarre.creditText);
        soldcarre.setTextWithColor(soldcarre.winCardText, "",
                soldcarre.getResources().getColor(R.color.blue_poker_table));
        // The deal runs only after the bet has been deducted and the credit display updated.
        PlaySOLDCARRE.performDealOrDraw(soldcarre, "deal");
        soldcarre.clearHighlights();
        soldcarre.updateJackpotLabels();
        soldcarre.updateJackpots(false);
    }
}
