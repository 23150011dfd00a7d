/*
 * Shows the five cards of bonus.dealtCards on the five card buttons, one per step with 100 ms
 * between steps. It then has bonus.machineState compute holds from those cards and calls
 * updateHoldLabels. Each step sets one background and posts the next through the object
 * DebugLog.handlerFor returns for that button and its animation, so the hold computation starts
 * only after the fifth card is set.
 */
package app.poker;

import app.util.DebugLog;
import com.eb.poker2.PlaySuperBonus;

public class SuperBonusAnimator implements Runnable {
    /**
     * Screen whose buttons, animations, dealtCards and machineState every step uses; each step
     * reads dealtCards afresh, so a change during the sequence shows in the later cards.
     */
    public final PlaySuperBonus bonus;

    @Override
    public void run() {
            // The view order is cardButton1 to cardButton5, and dealtCards
            // index i goes to the i-th view in that chain. Reordering the views changes which card
            // shows where.
            bonus.cardButton1.setBackgroundResource(bonus.dealtCards[0]);
            // Each nested post waits 100 ms, so button 2 is set about 100 ms after run starts and
            // button 5 about 400 ms after.
            DebugLog.handlerFor(bonus.cardButton1, bonus.cardAnim1).postDelayed(new Runnable() {
                @Override
                public void run() {
                        bonus.cardButton2.setBackgroundResource(bonus.dealtCards[1]);
                        DebugLog.handlerFor(bonus.cardButton2, bonus.cardAnim2).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                    bonus.cardButton3.setBackgroundResource(bonus.dealtCards[2]);
                                    DebugLog.handlerFor(bonus.cardButton3, bonus.cardAnim3).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            bonus.cardButton4.setBackgroundResource(bonus.dealtCards[3]);
                                            DebugLog.handlerFor(bonus.cardButton4, bonus.cardAnim4).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    bonus.cardButton5.setBackgroundResource(bonus.dealtCards[4]);
                                                    DebugLog.handlerFor(bonus.cardButton5, bonus.cardAnim5).postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Runs about 500 ms after run starts, using the same
                                                            // dealtCards array the buttons were drawn from;
                                                            // updateHoldLabels is called only after computeHolds
                                                            // returns.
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
