/*
 * Runnable that shows the fifth dealt card: unless bonusScreen.machineState.held[4] is set, it
 * makes dealtCards[4] the background of cardButton5 and starts cardAnim5.
 */
package app.poker;

import com.eb.poker2.PlaySuperBonus;

public class BonusBackgroundRunner implements Runnable{

    public final PlaySuperBonus bonusScreen;

    public BonusBackgroundRunner(PlaySuperBonus bonusScreen){
        this.bonusScreen = bonusScreen;
    }

    @Override
    public void run() {
        if (!bonusScreen.machineState.held[4])
        {
            bonusScreen.cardButton5.setBackgroundResource(bonusScreen.dealtCards[4]);
            bonusScreen.cardButton5.startAnimation(bonusScreen.cardAnim5);
        }
    }
}
