/*
 * Runnable that, unless slot 1 is held in bonus.machineState, sets cardButton2's background to
 * dealtCards[1] and starts cardAnim2.
 */
package app.poker;

import com.eb.poker2.PlaySuperBonus;

public class BonusSlot2Animator implements Runnable {
    public final PlaySuperBonus bonus;

    public BonusSlot2Animator(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void run() {
        if (!bonus.machineState.held[1]) {
            bonus.cardButton2.setBackgroundResource(bonus.dealtCards[1]);
            bonus.cardButton2.startAnimation(bonus.cardAnim2);
        }
    }
}
