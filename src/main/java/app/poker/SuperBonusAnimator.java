package app.poker;

import app.util.DebugLog;
import com.eb.poker2.PlaySuperBonus;

/**
 * Reveals the five bonus cards one by one, each 100 ms after the previous one, then computes
 * holds.
 */
public class SuperBonusAnimator implements Runnable {
    public final PlaySuperBonus bonus;

    @Override
    public void run() {
            // The view order is card1, card2Alt, card4Alt, card5Alt, card1Alt, and dealtCards
            // index i goes to the i-th view in that chain. Reordering the views changes which card
            // shows where.
            bonus.doubleCard1Button.setBackgroundResource(bonus.dealtCards[0]);
            DebugLog.handlerFor(bonus.doubleCard1Button, bonus.cardAnim1).postDelayed(new Runnable() {
                @Override
                public void run() {
                        bonus.doubleCard2ButtonAlt.setBackgroundResource(bonus.dealtCards[1]);
                        DebugLog.handlerFor(bonus.doubleCard2ButtonAlt, bonus.cardAnim2).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                    bonus.doubleCard4ButtonAlt.setBackgroundResource(bonus.dealtCards[2]);
                                    DebugLog.handlerFor(bonus.doubleCard4ButtonAlt, bonus.cardAnim3).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            bonus.doubleCard5ButtonAlt.setBackgroundResource(bonus.dealtCards[3]);
                                            DebugLog.handlerFor(bonus.doubleCard5ButtonAlt, bonus.cardAnim4).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    bonus.doubleCard1ButtonAlt.setBackgroundResource(bonus.dealtCards[4]);
                                                    DebugLog.handlerFor(bonus.doubleCard1ButtonAlt, bonus.cardAnim5).postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Holds are computed only after the fifth card is
                                                            // shown, about 500 ms after run starts, and the
                                                            // labels refresh afterwards.
                                                            bonus.machineState.computeHolds(bonus.dealtCards);
                                                            bonus.updateHoldLabels();
                                                        }
                                                    }, 100);
                                                }
                                            }, 100);
                                        }
                                    }, 100);
                            }
                        }, 100);
                }
            }, 100);

    }

    public SuperBonusAnimator(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }

}
