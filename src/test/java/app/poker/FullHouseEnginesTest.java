package app.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullHouseEnginesTest {

    /** Dealt cards stay marked used until reset; without it the deck runs dry and a deal never ends. */
    @Test
    public void resetReturnsTheCardsAndClearsTheHandButKeepsCredits() {
        PokerEngine e = new PokerEngine();
        e.pendingWin = 700;
        e.dealHand(5, 1e9, "FullHousePoker");
        e.held[2] = true;
        e.multiplier = 8;
        e.reset();
        for (boolean used : e.deckUsed) {
            assertFalse(used);
        }
        assertFalse(e.held[2]);
        assertEquals(1, e.multiplier);
        assertEquals(700, e.pendingWin);
    }

    /** Equal ranks are a push: the guess gives the stake back. */
    @Test
    public void equalRanksGiveTheStakeBack() {
        PokerDoubleEngine d = new PokerDoubleEngine();
        d.stake = 50;
        d.random = DoubleEnginesTest.draws(17);
        d.playDouble(1e9, "h", d.cardResIds[4], 10);
        assertEquals(50, d.doubleLimit1);
    }
}
