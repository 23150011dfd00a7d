/*
 * Checks the two double-up engines: how they score a hand into a type index and a bonus, how they
 * settle a high or low guess, and how playDouble redraws the card until its payout fits a limit.
 * The draws helper feeds fixed deck indices through a Random subclass, so each deal is known in
 * advance. Hands are built with PokerEngineTest.hand from each engine's own card id table, so the
 * same card codes work for both engines.
 */
package app.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DoubleEnginesTest {

    /** A Random whose nextInt returns these values in turn: the cards a test deals. */
    public static Random draws(final int... cards) {
        // Each nextInt call returns the next given value and ignores the bound. A test that draws
        // more often than it passes values gets an ArrayIndexOutOfBoundsException from cards[i++].
        return new Random() {
            int i;
            @Override public int nextInt(int bound) { return cards[i++]; }
        };
    }

    @Test
    public void jokerDoubleEngineScoresHandsAndSettlesGuesses() {
        JokerDoubleEngine e = new JokerDoubleEngine();
        // Each pair is {expected handTypeIndex, expected bonusAmount} for the hand at the same
        // index. For example, the royal flush at index 2 gives type 9 and bonus 2500.
        int[][] cases = {{6, 50}, {4, 25}, {9, 2500}, {7, 300}};
        String[] hands = {"3c 3s 3h 7c 7s", "2c 3s 4h 5d Ac", "Tc Jc Qc Kc Ac", "Qc Qs Qh Qd 2c"};
        for (int i = 0; i < hands.length; i++) {
            e.evaluateHand(5, PokerEngineTest.hand(e.cardResIds, hands[i]), false);
            assertEquals(hands[i], cases[i][0], e.handTypeIndex);
            assertEquals(hands[i], cases[i][1], e.bonusAmount);
        }
        // With equal ranks (4 against 4), the low guess returns the base win of 10 unchanged and
        // sets doubleLastResult. Against a higher new card (7), 'h' pays 40 with superBonusValue
        // 2, and 'l' against the same card returns 0.
        e.superBonusValue = 2;
        e.baseWin = 10; e.currentCardRank = 4; e.newCardRank = 4;
        assertEquals(10, e.checkDouble("l", 1));
        assertTrue(e.doubleLastResult);
        e.newCardRank = 7;
        assertEquals(40, e.checkDouble("h", 1));
        assertEquals(0, e.checkDouble("l", 1));
        // baseWin is set back to 10 before the next guesses. With new rank 12, the low guess pays
        // 40, and the 'h' call whose second argument is -1 also returns 40.
        e.baseWin = 10; e.newCardRank = 12;
        assertEquals(40, e.checkDouble("l", 1));
        assertEquals(40, e.checkDouble("h", -1));
    }

    @Test
    public void doubleEngineScoresHandsAndPricesTheGuess() {
        PokerDoubleEngine e = new PokerDoubleEngine();
        e.evaluateHand(4, PokerEngineTest.hand(e.cardResIds, "2h 7h 9h Jh Kh"), false);
        assertEquals(5, e.handType);
        assertEquals(28, e.bonusAmount);
        e.stake = 50;
        // In the hand helper's table, index 4 is clubs * 13 + rank '6', which is the six of clubs,
        // and deck index 7 is the nine of clubs. Id 53 is the X8 joker.
        int six = e.cardResIds[4], nine = 7, joker8 = e.cardResIds[53];
        e.random = draws(nine);
        // With stake 50, a drawn nine beats the six on 'h' and doubleLimit1 becomes 100, while the
        // same draw on 'l' leaves 0. Against the joker, a stake of 100 becomes 800.
        e.playDouble(1e9, "h", six, 10);
        assertEquals(100, e.doubleLimit1);
        e.random = draws(nine);
        e.playDouble(1e9, "l", six, 10);
        assertEquals(0, e.doubleLimit1);
        e.stake = 100;
        e.random = draws(nine);
        e.playDouble(1e9, "l", joker8, 10);
        assertEquals(800, e.doubleLimit1);
    }

    /** Sorted ranks 2,5,5,5 are three of a kind (3x), whichever end the trips sit at. */
    @Test
    public void fourCardTripsOnTopLimitTheDoubleLikeTrips() {
        JokerDoubleEngine a = new JokerDoubleEngine();
        a.baseWin = 10;
        a.handSize = 4;
        a.handCards = PokerEngineTest.hand(a.cardResIds, "2c 5c 5s 2d 2h");
        // Both engines get the same four-card hand and the same two draws. effort counts the cards
        // playDouble drew, so 2 means the first draw was redrawn under the limit of 45.
        a.random = draws(42, 27);
        a.playDouble(45, "h", a.cardResIds[1], 10);
        assertEquals(2, a.effort);
        PokerDoubleEngine b = new PokerDoubleEngine();
        b.stake = 10;
        b.handSize = 4;
        b.hand = PokerEngineTest.hand(b.cardResIds, "2c 5c 5s 2d 2h");
        b.random = draws(42, 27);
        b.playDouble(45, "h", b.cardResIds[1], 10);
        assertEquals(2, b.effort);
    }

    /** When every card would pay over the limit, redrawing stops at 100 draws and the last card stands. */
    @Test
    public void redrawsStopAtAHundredWhenEveryCardPaysOverTheLimit() {
        PokerDoubleEngine d = new PokerDoubleEngine();
        d.stake = 100;
        // Index 12 is the ace of clubs and no Random is injected, so the engine draws on its own.
        // Since every card pays over 150, effort still reaches the cap of 100.
        d.playDouble(150, "h", d.cardResIds[12], 10);
        assertEquals(100, d.effort);
        assertEquals(200, d.doubleLimit1);
        JokerDoubleEngine e = new JokerDoubleEngine();
        e.baseWin = 100;
        // With baseWin 100 and a limit of 50, every draw is over the limit, so this engine also
        // stops at 100 draws.
        e.playDouble(50, "g", -1, 10);
        assertEquals(100, e.effort);
    }
}
