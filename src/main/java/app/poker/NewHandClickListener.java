/*
 * New-hand button on the bonus screen. It credits the full gameState.baseWin, through settleReward
 * together with pendingWin or straight onto the balance, and reports the hand with handState 7. It
 * then animates the credits and shows the new-hand text. Last it clears processing, refreshes the
 * bet labels, resets the hand and reschedules the buttons.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class NewHandClickListener implements View.OnClickListener {
    public final PlaySuperBonus bonusScreen;

    public NewHandClickListener(PlaySuperBonus playSuperBonus) {
        this.bonusScreen = playSuperBonus;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PlaySuperBonus playSuperBonus = this.bonusScreen;
        PlaySuperBonus.playSoundFrom(playSuperBonus, R.raw.collectchips, 1, playSuperBonus.getApplicationContext());
        this.bonusScreen.handState = 7;
        // Unlike the collect button, this one does not halve baseWin: pendingWin 20 and baseWin 75
        // settle 95.
        if (this.bonusScreen.machineState.pendingWin > 0) {
            this.bonusScreen.machineState.settleReward(this.bonusScreen.machineState.pendingWin + this.bonusScreen.gameState.baseWin);
        } else {
            this.bonusScreen.machineState.setBalance(this.bonusScreen.machineState.getBalance() + this.bonusScreen.gameState.baseWin);
        }
        PlaySuperBonus playSuperBonus2 = this.bonusScreen;
        PlaySuperBonus.sendRequestFrom(playSuperBonus2, "sendHandResults", true, 5, playSuperBonus2.machineState.getBalance(), 0, (int) this.bonusScreen.gameState.baseWin, 0, this.bonusScreen.gameState.findCardIndex(this.bonusScreen.gameState.handCardValues[0]), this.bonusScreen.gameState.findCardIndex(this.bonusScreen.gameState.handCardValues[1]), this.bonusScreen.gameState.findCardIndex(this.bonusScreen.gameState.handCardValues[2]), this.bonusScreen.gameState.findCardIndex(this.bonusScreen.gameState.handCardValues[3]), this.bonusScreen.gameState.findCardIndex(this.bonusScreen.gameState.handCardValues[4]), this.bonusScreen.handState, this.bonusScreen.machineState.fullHouseBonus, this.bonusScreen.gameState.effort);
        PlaySuperBonus playSuperBonus3 = this.bonusScreen;
        playSuperBonus3.animateText(playSuperBonus3.machineState.getBalance(), 2000, this.bonusScreen.creditText);
        PlaySuperBonus playSuperBonus4 = this.bonusScreen;
        // The hand name is shown here with an amount of 0.
        playSuperBonus4.showDelayedWin(playSuperBonus4.getApplicationContext(), this.bonusScreen.machineState.getHandName(this.bonusScreen.getApplicationContext()), 0L);
        PlaySuperBonus playSuperBonus5 = this.bonusScreen;
        playSuperBonus5.setTextWithColor(playSuperBonus5.winCardText, playSuperBonus5.getString(R.string.newhand), this.bonusScreen.getResources().getColor(R.color.green));
        // processing is set back to false only after the credit and the report. resetHand and
        // scheduleButtons follow it.
        this.bonusScreen.processing = false;
        this.bonusScreen.updateBetLabels();
        this.bonusScreen.resetHand();
        this.bonusScreen.scheduleButtons(0);
    }
}
