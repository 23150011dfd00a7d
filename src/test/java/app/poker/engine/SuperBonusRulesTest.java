package app.poker.engine;

import static app.poker.DoubleEnginesTest.draws;
import static org.junit.Assert.assertArrayEquals;

import app.poker.GameConfig;
import app.poker.PokerEngineTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperBonusRulesTest {

    /** A deal over the pay budget is dealt again; a hand holds one joker at most; a draw keeps held cards. */
    @Test
    public void dealStaysInBudgetWithOneJokerAndDrawKeepsHeldCards() {
        GameConfig.godHandCount = 0;
        HoldState h = new HoldState();
        h.reset();
        h.debugMode = true;
        h.random = draws(0, 13, 26, 1, 2, 52, 53, 0, 14, 28, 42);
        int[] dealt = h.dealHand(10, 29, "superbonus").clone();
        assertArrayEquals(PokerEngineTest.hand(h.cardImageIds, "X4 2c 3s 4h 5d"), dealt);
        h.debugMode = false;
        h.held = new boolean[]{true, false, true, false, true};
        h.random = draws(52, 53, 12, 25);
        int[] drawn = h.dealHand(10, 1e9, "superbonus");
        assertArrayEquals(PokerEngineTest.hand(h.cardImageIds, "X4 Ac 3s As 5d"), drawn);
    }

    /** The 4x joker is no card of a run; a pair and four of a suit are held. */
    @Test
    public void holdSuggestionKeepsPairsAndFourFlushesButNoJokerRun() {
        HoldState h = new HoldState();
        h.reset();
        h.computeHolds(PokerEngineTest.hand(h.cardImageIds, "X4 2c 3s 4h 9d"));
        assertArrayEquals(new boolean[5], h.held);
        h.computeHolds(PokerEngineTest.hand(h.cardImageIds, "7c 2s 9h 7d Kc"));
        assertArrayEquals(new boolean[]{true, false, false, true, false}, h.held);
        h.computeHolds(PokerEngineTest.hand(h.cardImageIds, "2h 9h Kc Jh 5h"));
        assertArrayEquals(new boolean[]{true, true, false, true, true}, h.held);
    }

    /** Forced deals step to the rank's later suits; past diamonds they draw any card. */
    @Test
    public void forcedDealsDrawAnyCardOncePastDiamonds() {
        HoldState h = new HoldState();
        h.randomHandIndex = new int[]{0, 1, 2, 3, 4};
        h.dealCount = 99;
        GameConfig.godHandCount = 3;
        h.threeBonusActive = true;
        h.deckDealt[17] = h.deckDealt[30] = h.deckDealt[43] = true;
        h.random = draws(4, 5, 0, 33, 50);
        assertArrayEquals(PokerEngineTest.hand(h.cardImageIds, "7c 7s 2c 9h Kd"), h.dealHand(5, 0, "superbonus"));
        h.reset();
        GameConfig.godHandCount = 7;
        h.sevenBonusActive = true;
        h.deckDealt[30] = true;
        h.random = draws(4, 4, 0, 50);
        assertArrayEquals(PokerEngineTest.hand(h.cardImageIds, "6s 6d 6c 2c Kd"), h.dealHand(5, 0, "superbonus"));
        GameConfig.godHandCount = 0;
    }
}
