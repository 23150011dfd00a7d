/*
 * Runnable that, unless slot 0 is held in bonus.machineState, sets cardButton1's background to
 * dealtCards[0] and starts cardAnim1.
 */
package app.poker;

import com.eb.poker2.PlaySuperBonus;

public class BonusSlot1Animator implements Runnable {
    public final PlaySuperBonus bonus;

    public BonusSlot1Animator(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void run() {
        if (!bonus.machineState.held[0]) {
            bonus.cardButton1.setBackgroundResource(bonus.dealtCards[0]);
            bonus.cardButton1.startAnimation(bonus.cardAnim1);
        }
    }
}
