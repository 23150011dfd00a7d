/*
 * Runnable that, unless the fourth card (index 3) is held, shows its dealt card image on
 * cardButton4 and starts that card's animation.
 */
package app.poker;

import com.eb.poker2.PlaySuperBonus;

public class SuperBonusAnimTask implements Runnable {
    public final PlaySuperBonus bonus;

    public SuperBonusAnimTask(PlaySuperBonus main) {
        this.bonus = main;
    }

    @Override
    public void run() {
        if (!this.bonus.machineState.held[3]) {
            this.bonus.cardButton4.setBackgroundResource(this.bonus.dealtCards[3]);
            this.bonus.cardButton4.startAnimation(this.bonus.cardAnim4);
        }
    }
}
