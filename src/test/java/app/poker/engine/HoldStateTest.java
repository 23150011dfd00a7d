/*
 * Checks HoldState payouts: where the four-of-a-kind bonus goes for each variant, when
 * settleReward banks a win or holds it as pending, and that getBalance detects a balance field
 * written without setBalance.
 */
package app.poker.engine;

import static org.junit.Assert.assertEquals;

import app.poker.GameConfig;
import app.poker.PokerEngineTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HoldStateTest {

    @Test
    public void superBonusCreditsBonusToBalanceOrPendingOtherVariantsFoldFourKindBonus() {
        HoldState h = new HoldState();
        h.betAmount = 5;
        h.variant = "superbonus";
        h.setBalance(100);
        // Quads with the X4 joker pay bet 5 * 60 * 4. In the superbonus variant the 99999 bonus is
        // added to the balance, and once pendingWin is non-zero it is added to pendingWin instead.
        int[] quads = PokerEngineTest.hand(h.cardImageIds, "Qc Qs Qh Qd X4");
        h.evaluateHand(0, quads);
        assertEquals(7, h.handRank);
        assertEquals(5 * 60 * 4, h.winAmount);
        assertEquals(100 + 99999, h.getBalance());
        h.pendingWin = 1;
        h.evaluateHand(0, quads);
        assertEquals(1 + 99999, h.pendingWin);
        // With an empty variant the bonus is folded into winAmount, and pendingWin keeps its 1 +
        // 99999.
        h.variant = "";
        h.evaluateHand(0, quads);
        assertEquals(5 * 60 * 4 + 99999, h.winAmount);
        assertEquals(1 + 99999, h.pendingWin);
        h.fullHouseBonus = 500;
        h.evaluateHand(1, PokerEngineTest.hand(h.cardImageIds, "3c 3s 3h 9c 9s"));
        assertEquals(6, h.handRank);
        assertEquals(50 + 500, h.tempWin);
    }

    @Test
    public void settleRewardWaitsUntilBalanceAndPendingPassALimit() {
        HoldState h = new HoldState();
        // With both limits at 500, a win of 100 on a balance of 0 is held in pendingWin. With a
        // balance of 1000 the new 100 is banked to give 1100, pendingWin is cleared and both
        // limits are zeroed.
        GameConfig.cashoutMin = 500;
        GameConfig.spare = 500;
        h.settleReward(100);
        assertEquals(100, h.pendingWin);
        assertEquals(0, h.getBalance());
        h.setBalance(1000);
        h.settleReward(100);
        assertEquals(1100, h.getBalance());
        assertEquals(0, h.pendingWin);
        assertEquals(0, GameConfig.cashoutMin + GameConfig.spare);
    }

    @Test(expected = ArithmeticException.class)
    public void balanceWrittenPastSetBalanceFailsTheCheck() {
        HoldState h = new HoldState();
        // Writing the field directly skips setBalance, so the next getBalance throws
        // ArithmeticException.
        h.balance = 5;
        h.getBalance();
    }
}
