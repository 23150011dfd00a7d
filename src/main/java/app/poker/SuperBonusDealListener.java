/*
 * Deal button on the bonus screen. It sets handState to 2 and dealCount to 0, and deals only while
 * combined credits (balance plus pendingWin) are above 0 and below winLimit. A deal fixes the bet
 * size, takes the bet out of the credits, updates the credit and bet texts and calls handleAction
 * with "deal". Outside that range no deal happens: the credit texts blink, and a message asks for
 * a deposit when balance is at most 0 or for a cashout otherwise.
 */
package app.poker;

import android.view.View;

import app.poker.engine.HoldState;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class SuperBonusDealListener implements View.OnClickListener {
    public final PlaySuperBonus bonusScreen;

    public SuperBonusDealListener(PlaySuperBonus playSuperBonus) {
        this.bonusScreen = playSuperBonus;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.bonusScreen.handState = 2;
        this.bonusScreen.machineState.dealCount = 0;
        // Both ends are strict, so credits of 0 or exactly winLimit stop the deal. With winLimit
        // 10000, credits of 9999 deal and 10000 do not.
        if (this.bonusScreen.machineState.getBalance() + this.bonusScreen.machineState.pendingWin < this.bonusScreen.winLimit && this.bonusScreen.machineState.getBalance() + this.bonusScreen.machineState.pendingWin > 0) {
            PlaySuperBonus playSuperBonus2 = this.bonusScreen;
            // A bet below minBet is raised to minBet only when credits cover both minBet and the
            // current bet. Otherwise the bet becomes all remaining credits, so it can end below
            // minBet: minBet 10 and credits 7 give a bet of 7.
            if (playSuperBonus2.machineState.getBalance() + this.bonusScreen.machineState.pendingWin >= this.bonusScreen.minBet && playSuperBonus2.machineState.getBalance() + this.bonusScreen.machineState.pendingWin >= this.bonusScreen.betAmount) {
                PlaySuperBonus playSuperBonus3 = this.bonusScreen;
                if (playSuperBonus3.betAmount < playSuperBonus3.minBet) {
                    this.bonusScreen.betAmount = this.bonusScreen.minBet;
                }
            } else {
                // Not enough credits for the bet: bet everything that is left
                this.bonusScreen.betAmount = (int) (this.bonusScreen.machineState.getBalance() + this.bonusScreen.machineState.pendingWin);
            }
            PlaySuperBonus playSuperBonus4 = this.bonusScreen;
            playSuperBonus4.betResultText.setText(String.valueOf(playSuperBonus4.betAmount));
            PlaySuperBonus playSuperBonus5 = this.bonusScreen;
            playSuperBonus5.betOneButton.setText(new StringBuilder("BET\n\n").append(String.valueOf(this.bonusScreen.betAmount)).toString());
            // The bet button is disabled here, and this listener never enables it again.
            this.bonusScreen.betOneButton.setEnabled(false);
            // The bet comes from balance when balance covers it. Otherwise it comes from balance
            // and pendingWin, settled to the whole remainder. For example, with balance 40,
            // pendingWin 100 and bet 50, the result is settleReward(90) and balance 0.
            if (this.bonusScreen.machineState.getBalance() >= this.bonusScreen.betAmount) {
                HoldState holdState = this.bonusScreen.machineState;
                holdState.setBalance(holdState.getBalance() - this.bonusScreen.betAmount);
            } else if (this.bonusScreen.machineState.getBalance() + this.bonusScreen.machineState.pendingWin >= this.bonusScreen.betAmount) {
                this.bonusScreen.machineState.settleReward(this.bonusScreen.machineState.getBalance() + this.bonusScreen.machineState.pendingWin - this.bonusScreen.betAmount);
                this.bonusScreen.machineState.setBalance(0L);
            }
            PlaySuperBonus playSuperBonus6 = this.bonusScreen;
            playSuperBonus6.animateText(playSuperBonus6.machineState.getBalance(), 100, this.bonusScreen.creditText);
            PlaySuperBonus playSuperBonus7 = this.bonusScreen;
            playSuperBonus7.setTextWithColor(playSuperBonus7.winCardText, "", this.bonusScreen.getResources().getColor(R.color.blue_poker_table));
            PlaySuperBonus playSuperBonus8 = this.bonusScreen;
            PlaySuperBonus.handleAction(playSuperBonus8, "deal");
            this.bonusScreen.clearHighlights();
            this.bonusScreen.updateBetLabels();
            this.bonusScreen.updateBonusPoints(false);
            return;
        }
        this.bonusScreen.creditText.startAnimation(this.bonusScreen.blinkAnim);
        // A balance of 0 or below picks the deposit message, even when pendingWin is positive.
        if (this.bonusScreen.machineState.getBalance() <= 0) {
            this.bonusScreen.winCardText.setText("Machine Close, Deposit to play again...");
        } else {
            this.bonusScreen.winCardText.setText("Machine Close, Cashout to play again...");
        }
        this.bonusScreen.creditLabel.startAnimation(this.bonusScreen.blinkAnim);
        this.bonusScreen.winCardText.startAnimation(this.bonusScreen.blinkAnim);
    }
}
