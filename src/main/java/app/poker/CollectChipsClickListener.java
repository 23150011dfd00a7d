/*
 * Collect button on the bonus screen. It halves gameState.baseWin in place, credits that half to
 * the machine and lowers creditValue by it, with doubleLimit2 as a floor. It then reports the hand
 * with handState 6 and the five card indexes, animates the credit text and shows the hand name
 * with the halved win. Last it reschedules the buttons.
 */
package app.poker;

import android.content.Context;
import android.view.View;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class CollectChipsClickListener implements View.OnClickListener {
    public final PlaySuperBonus bonusScreen;

    public CollectChipsClickListener(PlaySuperBonus playSuperBonus) {
        this.bonusScreen = playSuperBonus;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        PlaySuperBonus playSuperBonus = this.bonusScreen;
        PlaySuperBonus.playSoundFrom(playSuperBonus, R.raw.collectchips, 1, playSuperBonus.getApplicationContext());
        this.bonusScreen.handState = 6;
        PlaySuperBonus playSuperBonus2 = this.bonusScreen;
        playSuperBonus2.processing = true;
        // Only half of the win is collected
        long v = playSuperBonus2.gameState.baseWin /= 2L;
        // With pendingWin positive, the half win is merged with pendingWin and passed to
        // settleReward. Otherwise it goes straight onto the balance. A half win of 37 with
        // pendingWin 20 gives settleReward(57).
        if (this.bonusScreen.machineState.pendingWin > 0) {
            this.bonusScreen.machineState.settleReward(v + this.bonusScreen.machineState.pendingWin);
        } else {
            this.bonusScreen.machineState.setBalance(this.bonusScreen.machineState.getBalance() + this.bonusScreen.gameState.baseWin);
        }
        PlaySuperBonus playSuperBonus3 = this.bonusScreen;
        // creditValue is a double and drops by the halved win. For example 100.0 minus 37 leaves
        // 63.0, which is raised back to doubleLimit2 if it falls below that.
        playSuperBonus3.creditValue = playSuperBonus3.creditValue - ((double) this.bonusScreen.gameState.baseWin);
        PlaySuperBonus playSuperBonus4 = this.bonusScreen;
        if (playSuperBonus4.creditValue < playSuperBonus4.gameState.doubleLimit2) {
            PlaySuperBonus playSuperBonus5 = this.bonusScreen;
            playSuperBonus5.creditValue = playSuperBonus5.gameState.doubleLimit2;
        }
        PlaySuperBonus playSuperBonus6 = this.bonusScreen;
        int credits = (int) playSuperBonus6.machineState.getBalance();
        int baseWin = (int) this.bonusScreen.gameState.baseWin;
        PlaySuperBonus playSuperBonus7 = this.bonusScreen;
        // Each of the five hand slots is mapped through findCardIndex before it is sent.
        int findCardIndex = playSuperBonus7.gameState.findCardIndex(playSuperBonus7.gameState.handCardValues[0]);
        PlaySuperBonus playSuperBonus8 = this.bonusScreen;
        int findCardIndex2 = playSuperBonus8.gameState.findCardIndex(playSuperBonus8.gameState.handCardValues[1]);
        PlaySuperBonus playSuperBonus9 = this.bonusScreen;
        int findCardIndex3 = playSuperBonus9.gameState.findCardIndex(playSuperBonus9.gameState.handCardValues[2]);
        PlaySuperBonus playSuperBonus10 = this.bonusScreen;
        int findCardIndex4 = playSuperBonus10.gameState.findCardIndex(playSuperBonus10.gameState.handCardValues[3]);
        PlaySuperBonus playSuperBonus11 = this.bonusScreen;
        PlaySuperBonus.sendRequestFrom(playSuperBonus6, "sendHandResults", true, 5, credits, 0, baseWin, 0, findCardIndex, findCardIndex2, findCardIndex3, findCardIndex4, playSuperBonus11.gameState.findCardIndex(playSuperBonus11.gameState.handCardValues[4]), this.bonusScreen.handState, this.bonusScreen.machineState.fullHouseBonus, this.bonusScreen.gameState.effort);
        PlaySuperBonus playSuperBonus12 = this.bonusScreen;
        playSuperBonus12.animateText(playSuperBonus12.machineState.getBalance(), 100, this.bonusScreen.creditText);
        PlaySuperBonus playSuperBonus13 = this.bonusScreen;
        Context applicationContext = playSuperBonus13.getApplicationContext();
        // The display gets the halved baseWin, because the halving above changed the field itself.
        playSuperBonus13.showDelayedWin(applicationContext, this.bonusScreen.machineState.getHandName(this.bonusScreen.getApplicationContext()), this.bonusScreen.gameState.baseWin);
        this.bonusScreen.scheduleButtons(0);
    }
}
