/*
 * Performs the draw on the PlaySuperBonus screen. It sets handState 3, resets the hand and runs
 * handleAction("draw"). It then fits betOneButton and betAmount to the balance plus pendingWin.
 * Because the positive-balance check runs last, the button is enabled whenever getBalance is above
 * zero.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;

public class SuperBonusDrawListener implements View.OnClickListener {
   public final PlaySuperBonus game;

   public SuperBonusDrawListener(PlaySuperBonus game) {
      this.game = game;
   }

   public void onClick(View v) {
      this.game.handState = 3;
      this.game.machineState.dealCount = 0;
      this.game.resetHand();
      this.game.betOneButton.setEnabled(true);
      PlaySuperBonus.handleAction(this.game, "draw");
      if (this.game.machineState.getBalance() + this.game.machineState.pendingWin <= 0L) {
         this.game.betOneButton.setEnabled(false);
      } else {
         this.game.betOneButton.setEnabled(true);
         this.game.updateBetLabels();
      }

      // the bet can never exceed the remaining credits
      if (this.game.machineState.getBalance() + this.game.machineState.pendingWin < this.game.betAmount) {
         // For example, a bet of 50 with a balance of 20 and pendingWin of 10 drops the bet to 30
         // and updates both labels.
         this.game.betAmount = (int) (this.game.machineState.getBalance() + this.game.machineState.pendingWin);
         this.game.betOneButton.setEnabled(false);
         this.game.betResultText.setText(String.valueOf(this.game.betAmount));
         this.game.betOneButton.setText((new StringBuilder("BET\n\n")).append(this.game.betAmount).toString());
      }

      if (this.game.machineState.getBalance() > 0L) {
         this.game.betOneButton.setEnabled(true);
      }

   }
}
