package app.poker;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullHouseEnginesTest {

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
