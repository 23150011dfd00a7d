package com.eb.poker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.poker.GameConfig;
import app.poker.ServerClient;

import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Checks the DailyBonus screen against the server set up by ServerScreenTest. It covers the listed
 * bonuses, claiming a row, a repeated claim, a slow server, and the screen closing once nothing is
 * left. Every test starts with pendingCash, cashoutMin, spare and bonusStep at 0. bonusStep counts
 * the bonuses still claimable, and each claim lowers it by one. claimBonuses is shared so other
 * tests can claim everything on offer the way a player does.
 */
public class DailyBonusTest extends ServerScreenTest {
    @Before
    public void noBonusYet() {
        // These static fields carry over from other tests, and the assertions below count from
        // zero.
        GameConfig.pendingCash = GameConfig.cashoutMin = GameConfig.spare = GameConfig.bonusStep = 0;
    }

    private DailyBonus open() {
        DailyBonus screen = Robolectric.setupActivity(DailyBonus.class);
        idle();
        return screen;
    }

    private void tap(DailyBonus screen, int row) {
        screen.bonusList.performItemClick(null, row, 0);
        idle();
    }

    private String row(DailyBonus screen, int row, int id) {
        // Builds a fresh row view from the adapter and reads the TextView with the given id.
        return ((TextView) screen.adapter.getView(row, null, screen.bonusList).findViewById(id)).getText().toString();
    }

    /** Claims the bonuses on offer row by row through the DailyBonus screen, as a player does after login. */
    static void claimBonuses() throws InterruptedException {
        DailyBonus screen = Robolectric.setupActivity(DailyBonus.class);
        LoginScreenTest.await(() -> screen.adapter != null);
        // Stops once bonusStep reaches 0, so rows past the claimable ones are never tapped.
        for (int row = 0, rows = screen.adapter.getCount(); row < rows && GameConfig.bonusStep > 0; row++) {
            screen.bonusList.performItemClick(null, row, 0);
            // A claim is taken as finished when the list is visible again. Each wait gives up
            // after 500 rounds of 10 ms.
            for (int wait = 0; wait < 500 && screen.bonusList.getVisibility() != View.VISIBLE; wait++) {
                Thread.sleep(10);
                idle();
            }
            idle();
        }
    }

    @Test
    public void listsBonusesWithAmountAndState() {
        DailyBonus screen = open();
        assertEquals(3, screen.adapter.getCount());
        assertTrue(row(screen, 0, R.id.tvBonusDesc).startsWith("Welcome Bonus\n1000\nFrom: 00:00"));
        assertEquals("CLAIM", row(screen, 0, R.id.tvClaim));
        // High Roller needs 100,000 coins: only the two others can be claimed
        assertEquals(2, GameConfig.bonusStep);
    }

    @Test
    public void claimTellsAmountAndLeavesItPendingForTheDeposit() {
        DailyBonus screen = open();
        tap(screen, 0);
        // Claiming the 1000 welcome bonus puts 1000 in pendingCash and sets cashoutMin to 2000,
        // twice the amount, while spare stays 0. The 500 bonus below gives 1000 in the same way.
        assertEquals("Bonus Amount 1000 Coins\nDeposit to start Playing...", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, GameConfig.pendingCash);
        assertEquals(2000, GameConfig.cashoutMin);
        assertEquals(0, GameConfig.spare);
        assertEquals("CLAIMED", row(screen, 0, R.id.tvClaim));
        assertEquals(1, GameConfig.bonusStep);
    }

    @Test
    public void claimedBonusIsAlreadyUsedAndAddsNothing() {
        DailyBonus screen = open();
        tap(screen, 1);
        tap(screen, 1);
        // The second tap on row 1 adds nothing: pendingCash and cashoutMin keep the 500 and 1000
        // from the first tap, and the screen stays open.
        assertEquals("Already Used...", ShadowToast.getTextOfLatestToast());
        assertEquals(500, GameConfig.pendingCash);
        assertEquals(1000, GameConfig.cashoutMin);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void opensAndClaimsWhileTheServerIsSlow() throws Exception {
        // requests on their own threads, as on a device
        ShadowPausedAsyncTask.overrideExecutor(null);
        CountDownLatch slow = hold(server);
        DailyBonus screen = Robolectric.setupActivity(DailyBonus.class);
        // The latch from hold is still at 1 after setupActivity returns, so the screen opened
        // without waiting for the reply. The adapter appears only after countDown.
        assertEquals(1, slow.getCount());
        slow.countDown();
        LoginScreenTest.await(() -> screen.adapter != null);
        slow = hold(server);
        screen.bonusList.performItemClick(null, 0, 0);
        assertEquals(1, slow.getCount());
        // The "Claiming Bonus..." toast shows while the claim is still held by the latch. The
        // amount toast and pendingCash follow once it is released.
        assertEquals("Claiming Bonus...", ShadowToast.getTextOfLatestToast());
        slow.countDown();
        LoginScreenTest.await(() -> screen.bonusList.getVisibility() == View.VISIBLE);
        assertEquals("Bonus Amount 1000 Coins\nDeposit to start Playing...", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, GameConfig.pendingCash);
    }

    @Test
    public void closesWhenNoBonusIsLeft() {
        // Recording a 100,000-coin purchase first makes the third bonus claimable as well, so
        // three taps take bonusStep to 0.
        new ServerClient().recordPurchase("o1", "coins100000", "1", "1", "USD", 0, "now");
        DailyBonus screen = open();
        tap(screen, 0);
        tap(screen, 1);
        assertFalse(screen.isFinishing());
        tap(screen, 2);
        assertEquals(0, GameConfig.bonusStep);
        // The screen finishes only after the last claimable bonus is taken, not after the second.
        assertTrue(screen.isFinishing());
    }
}
