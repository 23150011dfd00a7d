/*
 * Reveals a dealt hand on the PlaySOLDCARRE screen one card at a time. Each step sets a button's
 * background from handCards, starts that card's animation through DebugLog.animateView, and posts
 * the next step 100 ms later on the view it returns. After the fifth card, machine.computeHolds
 * receives the hand and updateHoldButtons refreshes the hold controls. handCards needs five
 * entries before run is posted. The nesting of the runnables is what keeps the cards in order.
 */
package app.poker;

import com.eb.poker2.PlaySOLDCARRE;

import app.util.DebugLog;

public class CardFlipRunnable implements Runnable {
    public final PlaySOLDCARRE game;

    public CardFlipRunnable(PlaySOLDCARRE game) {
        this.game = game;
    }

    // reveals the five cards one after another, then evaluates the holds
    @Override
    public void run() {
        game.card1Button.setBackgroundResource(game.handCards[0]);
        // postDelayed runs on the view that animateView returns, so each card follows the previous
        // one by 100 ms; the fifth card appears 400 ms after the first.
        DebugLog.animateView(game.card1Button, game.card1Animation).postDelayed(new Runnable() {
            @Override
            public void run() {
                game.card2Button.setBackgroundResource(game.handCards[1]);
                DebugLog.animateView(game.card2Button, game.card2Animation).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        game.card3Button.setBackgroundResource(game.handCards[2]);
                        DebugLog.animateView(game.card3Button, game.card3Animation).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                game.card4Button.setBackgroundResource(game.handCards[3]);
                                DebugLog.animateView(game.card4Button, game.card4Animation).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        game.card5Button.setBackgroundResource(game.handCards[4]);
                                        DebugLog.animateView(game.card5Button, game.card5Animation).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Holds are computed only once every card is
                                                // showing, 500 ms after run starts.
                                                game.machine.computeHolds(game.handCards);
                                                game.updateHoldButtons();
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
}
