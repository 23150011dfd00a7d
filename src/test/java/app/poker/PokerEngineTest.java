/*
 * Checks PokerEngine hand scoring, the routing of wins and bonuses to the bank or to pending, and
 * forced deals. hand turns short card codes into an engine's image ids and is reused by the other
 * test classes. tentative evaluates a hand in mode 1, then compares the hand type and
 * tempWinValue. The tests write static GameConfig fields, so later tests see those values unless
 * they are set back, as the last test does for godHandCount.
 */
package app.poker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PokerEngineTest {

    /** "3c Ah X4": rank 23456789TJQKA, suit c s h d; X4 and X8 are the jokers. */
    public static int[] hand(int[] ids, String cards) {
        String[] c = cards.split(" ");
        int[] h = new int[c.length];
        for (int i = 0; i < c.length; i++) {
            // The index is suit * 13 + rank, with suits in c s h d order and ranks from 2 to A. So
            // 'Ah' is 2 * 13 + 12 = 38. The jokers take the two slots after the 52 cards: X4 at 52
            // and X8 at 53.
            h[i] = ids[c[i].charAt(0) == 'X' ? (c[i].charAt(1) == '4' ? 52 : 53)
                    : "cshd".indexOf(c[i].charAt(1)) * 13 + "23456789TJQKA".indexOf(c[i].charAt(0))];
        }
        return h;
    }

    private void tentative(PokerEngine e, String cards, int type, int win) {
        e.evaluateHand(1, hand(e.cardImageIds, cards));
        assertEquals(cards, type, e.handType);
        assertEquals(cards, win, e.tempWinValue);
    }

    @Test
    public void ranksHandsAndPaysBetTimesTableTimesJokerPlusBonus() {
        PokerEngine e = new PokerEngine();
        e.betValue = 5;
        e.fullHouseBonus = 1000;
        // Each expected win is bet 5 times the table pay for the type, plus any bonus. The full
        // house is 50 plus the fullHouseBonus of 1000. The trips with X4 are 5 * 3 * 4.
        tentative(e, "3c 3s 3h 9c 9s", 6, 50 + 1000);
        tentative(e, "2c 2s 5h 5d Kc", 2, 10);
        tentative(e, "3c 3s 3h 9c X4", 3, 5 * 3 * 4);
        tentative(e, "2c 3s 4h 5d Ac", 4, 25);
        tentative(e, "2h 7h 9h Jh Kh", 5, 35);
        tentative(e, "Qc Qs Qh Qd 2c", 7, 300 + 99999);
        tentative(e, "5c 6c 7c 8c 9c", 8, 750 + 150000);
        tentative(e, "Tc Jc Qc Kc Ac", 9, 2500);
        tentative(e, "Jc Js 4h 7d 9c", 10, 0);
        // The run to the ace that holds the X8 joker scores type 10 with no win, the same as the
        // pair of jacks above it.
        tentative(e, "Tc Jc Qc Kc X8", 10, 0);
    }

    @Test
    public void drawPaysBonusAsideInFullHouseGameAndInWinElsewhere() {
        PokerEngine e = new PokerEngine();
        e.betValue = 5;
        // With bankedWin at 10, the four-kind bonus is added to the bank and winValue keeps only
        // the table pay of 300. Once bankedWin is 0, the bonus goes to pendingWin instead.
        e.bankedWin = 10;
        e.evaluateHand(0, hand(e.cardImageIds, "Qc Qs Qh Qd 2c"));
        assertEquals(300, e.winValue);
        assertEquals(10 + 99999, e.bankedWin);
        e.bankedWin = 0;
        e.evaluateHand(0, hand(e.cardImageIds, "Qc Qs Qh Qd 2c"));
        assertEquals(99999, e.pendingWin);
        // Under the SuperBonus game name, the bonus is counted in winValue as well. pendingWin
        // stays at 99999, so this call adds nothing to it.
        e.gameName = "SuperBonus";
        e.evaluateHand(0, hand(e.cardImageIds, "Qc Qs Qh Qd 2c"));
        assertEquals(300 + 99999, e.winValue);
        assertEquals(99999, e.pendingWin);
    }

    @Test
    public void applyWinningsBanksWithinLimitsElsePendsAndClearsLimits() {
        PokerEngine e = new PokerEngine();
        // Both limits sit at 1000. The first call sets bankedWin to 200, not 300 + 200. The second
        // call, with 900 pending, adds 50 to pendingWin, empties the bank and zeroes both limits.
        GameConfig.cashoutMin = 1000;
        GameConfig.spare = 1000;
        e.bankedWin = 300;
        e.applyWinnings(200);
        assertEquals(200, e.bankedWin);
        e.pendingWin = 900;
        e.applyWinnings(50);
        assertEquals(950, e.pendingWin);
        assertEquals(0, e.bankedWin);
        assertEquals(0, GameConfig.cashoutMin + GameConfig.spare);
    }

    /** Forced deals step to the rank's later suits; past diamonds they draw any card. */
    @Test
    public void forcedDealsDrawAnyCardOncePastDiamonds() {
        PokerEngine e = new PokerEngine();
        e.handOrder = new int[]{0, 1, 2, 3, 4};
        // dealCount 99, godHandCount 3 and the pending three-kind flag arm a forced deal. Indices
        // 17, 30 and 43 are the six of spades, hearts and diamonds, marked as used. With draws 4,
        // 5, 0, 33, 50 the deal is expected to be 7c 7s 2c 9h Kd.
        e.dealCount = 99;
        GameConfig.godHandCount = 3;
        e.bonusPendingThreeKind = true;
        e.deckUsed[17] = e.deckUsed[30] = e.deckUsed[43] = true;
        e.random = DoubleEnginesTest.draws(4, 5, 0, 33, 50);
        assertArrayEquals(hand(e.cardImageIds, "7c 7s 2c 9h Kd"), e.dealHand(5, 0, "FullHousePoker"));
        // After reset, only the six of hearts (30) is marked used and the four-kind flag is
        // pending. Draws 4, 4, 0, 50 then give three sixes.
        e.reset();
        GameConfig.godHandCount = 7;
        e.bonusPendingFourKind = true;
        e.deckUsed[30] = true;
        e.random = DoubleEnginesTest.draws(4, 4, 0, 50);
        assertArrayEquals(hand(e.cardImageIds, "6s 6d 6c 2c Kd"), e.dealHand(5, 0, "FullHousePoker"));
        // godHandCount is static, so it is set back to 0 for the tests that run later.
        GameConfig.godHandCount = 0;
    }
}
