/*
 * Runnable that, when run, calls PlaySuperBonus.startDoubleGame on the stored bonus screen with
 * true.
 */
package app.poker;

import com.eb.poker2.PlaySuperBonus;

public class BonusRunnable implements Runnable {
    public final PlaySuperBonus bonus;

    public BonusRunnable(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void run() {
        PlaySuperBonus.startDoubleGame(bonus, Boolean.valueOf(true));
    }
}
