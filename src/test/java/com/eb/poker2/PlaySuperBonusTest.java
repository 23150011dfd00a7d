/*
 * Drives the PlaySuperBonus machine under Robolectric, with a fresh GameServer for each test that
 * is started in login() and stopped in stop(). The tests cover the screen, deposit, paying a drawn
 * hand, double-up, cash-out, gifts, sound, booking, and shutdown. Helpers poll instead of
 * settling: await() repeats a check while the main looper advances, click() waits for a view to
 * show before pressing it, and serverCredits() logs in again until the server reports the expected
 * account. start() records each activity in last, so stop() can shut its executors and wait for
 * queued requests before the server goes.
 */
package com.eb.poker2;

import static app.poker.DoubleEnginesTest.draws;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.poker.GameConfig;
import app.poker.ServerClient;
import app.poker.ServerRequestTask;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import gameserver.GameServer;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaySuperBonusTest {
    /**
     * One per test, so account changes never reach the next test.
     */
    GameServer server;
    static PlaySuperBonus last;

    @Before
    public void login() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        server = GameServer.start("target/test.jks", "changeit");
        GameConfig.packageName = "com.eb.poker2";
        GameConfig.hostAddress = server.baseUrl();
        // Pointed at this test's server too, so no request leaves for another host.
        GameConfig.serverPath = server.baseUrl() + "pvp/vp-api-v1/";
        GameConfig.username = GameConfig.password = "demo";
        GameConfig.soundOn = true;
        GameConfig.cashoutMin = GameConfig.spare = GameConfig.pendingCash = 0;
        // Waits for the fresh server to report the 50000 account that the tests count from.
        serverCredits(50000);
        GameConfig.bonusStep = 0;
        GameConfig.gameId = 2;
        GameConfig.handCode = "0";
        GameConfig.multiplierPaid = 1e9;
    }

    /** Lets the last machine's requests finish, so none keeps retrying a stopped server. */
    @After
    public void stop() throws Exception {
        if (last != null) {
            // Pending timer tasks are dropped, but the request executor may finish what it has
            // queued.
            last.scheduler.shutdownNow();
            last.animScheduler.shutdownNow();
            last.requestScheduler.shutdown();
            last.requestScheduler.awaitTermination(30, TimeUnit.SECONDS);
            last = null;
        }
        CountDownLatch done = new CountDownLatch(1);
        // The serial executor runs tasks in order, so this countdown fires only after any
        // AsyncTask queued before it, such as ServerRequestTask, has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(30, TimeUnit.SECONDS);
        server.stop();
    }

    static void await(Callable<Boolean> done) throws Exception {
        // Up to 300 rounds, each sleeping 20 ms of wall time and moving looper time 100 ms; stops
        // as soon as the check holds.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Checks once more, so a condition that never came true fails the test here.
        assertTrue(done.call());
    }

    /** Logs in until the server's account balance is the one given. */
    static void serverCredits(long net) throws Exception {
        await(() -> {
            // Every round logs in again, since each reply refreshes GameConfig.netCredits from the
            // server.
            new ServerClient().login("demo", "demo");
            ShadowLooper.idleMainLooper();
            return GameConfig.netCredits == net;
        });
    }

    static void yes(AlertDialog d) {
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs everything the click queued, unlike the one-task stepping in the other machine's
        // test.
        ShadowLooper.idleMainLooper();
    }

    static PlaySuperBonus start(long credits) throws Exception {
        GameConfig.credits = credits;
        PlaySuperBonus a = last = Robolectric.buildActivity(PlaySuperBonus.class).setup().get();
        // The machine is ready once its buttons show; five more looper seconds let start-up work
        // settle.
        await(() -> a.buttonsLayout.getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return a;
    }

    static void click(View v) throws Exception {
        // Fails through await() if the view never shows.
        await(() -> v.getVisibility() == View.VISIBLE);
        v.performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /** Bets 750 and deals 2c 2s 5h 9d Kc, holds the 5 as well as the pair, and draws 2h 5d. */
    static void fullHouse(PlaySuperBonus a) throws Exception {
        click(a.betOneButton);
        // Seven values: five for the deal and two for the cards that replace the unheld 9d and Kc.
        a.machineState.random = draws(0, 13, 29, 46, 11, 26, 42);
        click(a.dealButton);
        await(() -> a.drawButton.getVisibility() == View.VISIBLE);
        // The third card is the 5h; holding it adds to the pair the deal already held.
        click(a.cardButton3);
        assertTrue(a.machineState.held[0] && a.machineState.held[1] && a.machineState.held[2]);
        assertEquals("KEEP", a.hold3Label.getText().toString());
        click(a.drawButton);
    }

    @Test
    public void startShowsTheMachine() throws Exception {
        PlaySuperBonus a = start(5000);
        assertEquals("demo", a.userNameText.getText().toString());
        assertEquals("X4 X8 - SUPER BONUS - X4 X8", a.gameDescText.getText().toString());
        assertEquals("5,000", a.creditText.getText().toString());
        assertEquals("125,000", a.royalFlushText.getText().toString());
        assertEquals("10,000", a.fullHouseBonusText.getText().toString());
        assertEquals(View.VISIBLE, a.dealButton.getVisibility());
    }

    @Test
    public void depositMovesAccountCreditsToTheMachine() throws Exception {
        PlaySuperBonus a = start(0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // With an empty machine the deposit dialog opens at start; its slider reaches the whole
        // 50000 account.
        assertEquals(50000, ((SeekBar) d.findViewById(R.id.seekBar)).getMax());
        d.findViewById(R.id.btnBuyCoins).performClick();
        assertEquals(Activity_coins_offers.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Opening the coin shop leaves the dialog up, so Yes still deposits the 10000 the slider
        // starts at.
        yes(d);
        assertEquals(10000, a.machineState.getBalance());
        // the login reply leaves bonuses to claim: Deposit opens DailyBonus until they are claimed
        serverCredits(40000);
        click(a.depositButton);
        assertEquals(DailyBonus.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        DailyBonusTest.claimBonuses();
        click(a.depositButton);
        d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        yes(d);
        // The slider keeps its 10,000 minimum; the claimed bonus comes on top.
        assertEquals(10000 + 10000 + 1500, a.machineState.getBalance());
        // The second deposit also took 10000 from the server's account, leaving 30000.
        serverCredits(30000);
    }

    @Test
    public void depositSliderBelowTheMinimumShowsTheWholeAccount() throws Exception {
        // Withdraws 46000 on the server, leaving 4000 there, and the local copy is set to match
        // before the dialog opens.
        new ServerRequestTask(null).execute("withdraw_request.php?opid=save&un=demo&amount=46000").get();
        GameConfig.netCredits = 4000;
        start(0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar bar = d.findViewById(R.id.seekBar);
        bar.setProgress(3000);
        assertEquals(4000, bar.getProgress());
        assertEquals("4,000", ((TextView) d.findViewById(R.id.txtSCredits)).getText().toString());
    }

    @Test
    public void drawnHandIsPaidByThePayTableAndReported() throws Exception {
        PlaySuperBonus a = start(5000);
        fullHouse(a);
        // A full house at a 750 bet pays 750 × 10 = 7500.
        assertEquals(750 * 10, a.machineState.winAmount);
        // Expected balance 5000 - 750 + 10000 + 750 = 15000, with the 10000 full-house bonus
        // inside it.
        assertEquals(5000 - 750 + 10000 + 750, a.machineState.getBalance());
        assertEquals(10000, a.machineState.fullHouseBonus);
        // GameConfig.credits catches up with the machine only after the report, so it is polled.
        await(() -> GameConfig.credits == 15000);
        assertEquals("7500", a.fullHouseText.getText().toString());
    }

    @Test
    public void betThatNeedsBalanceAndPendingWinTogetherTakesBoth() throws Exception {
        PlaySuperBonus a = start(500);
        // a claimed daily bonus keeps pendingWin apart until play passes these
        GameConfig.spare = GameConfig.cashoutMin = 20000;
        a.machineState.pendingWin = 500;
        click(a.betOneButton);
        assertEquals(750, a.betAmount);
        // The 750 bet takes the whole 500 balance and 250 of the 500 pending win.
        click(a.dealButton);
        assertEquals(0, a.machineState.getBalance());
        assertEquals(250, a.machineState.pendingWin);
    }

    @Test
    public void doubleUpGuessesCollectsHalfAndTakesTheScore() throws Exception {
        PlaySuperBonus a = start(5000);
        // Fixed double-up cards so the high guess wins.
        a.gameState.random = draws(3, 4, 7, 5);
        fullHouse(a);
        await(() -> a.highButton.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.doubleGameLayout.getVisibility());
        click(a.getDoubleButton);
        click(a.highButton);
        // The high guess doubles the 7500 win to 15000.
        assertEquals(15000, a.gameState.baseWin);
        await(() -> a.halfButton.getVisibility() == View.VISIBLE);
        click(a.halfButton);
        // Half pays 7500 into the balance, which is 15000 after the hand.
        assertEquals(15000 + 7500, a.machineState.getBalance());
        // after a half, another card leaves no second half
        click(a.getDoubleButton);
        await(() -> a.takeScoreButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.halfButton.getVisibility());
        click(a.takeScoreButton);
        // Take score pays the remaining 7500: 15000 + 7500 + 7500 = 30000.
        assertEquals(15000 + 7500 + 7500, a.machineState.getBalance());
        await(() -> a.dealButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.doubleGameLayout.getVisibility());
    }

    @Test
    public void cashOutReturnsTheMachineCreditsAndBackLeaves() throws Exception {
        PlaySuperBonus a = start(0);
        // Depositing the slider's 10000 at start leaves 40000 on the server.
        yes(ShadowAlertDialog.getLatestAlertDialog());
        serverCredits(40000);
        // A minimum above the 10000 on the machine refuses with a toast naming it.
        GameConfig.cashoutMin = 20000;
        click(a.cashoutButton);
        assertEquals("Cashout Not Available below 20000", ShadowToast.getTextOfLatestToast());
        GameConfig.cashoutMin = 0;
        click(a.cashoutButton);
        yes(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, a.machineState.getBalance());
        // Cash-out returns the 10000, so the server is back at 50000.
        serverCredits(50000);
        a.onBackPressed();
        yes(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(a.isFinishing());
    }

    @Test
    public void giftCoinsComeFromTheRewardedVideoAndTheBannerTimer() throws Exception {
        AdView.fillForTest();
        PlaySuperBonus a = start(5000);
        // The next rewarded video pays 20 coins; the app asks to connect to wifi first, and the
        // server account reaches 50020 only after Yes.
        MobileAds.fillRewardedVideoForTest(20);
        a.floatingButton.performClick();
        ShadowAlertDialog wifi = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(wifi.getMessage().toString().startsWith("Connect to WIFI"));
        yes(ShadowAlertDialog.getLatestAlertDialog());
        serverCredits(50020);
        // Time away set before the banner click; 16 looper seconds then let the gift timer run and
        // record 100 coins, taking the account to 50120.
        AdView.stayAwayForTest(15000);
        a.adView.performClick();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("100 Coins Added to your Balance", ((TextView) d.findViewById(R.id.txtWinMessage)).getText().toString());
        serverCredits(50120);
        // The gift is taken: a second trip through the banner adds nothing and says nothing.
        d.dismiss();
        AdView.stayAwayForTest(15000);
        a.adView.performClick();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        // The dismissed dialog is still the latest one, so the second visit opened none.
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog());
        serverCredits(50120);
    }

    @Test
    public void soundToggleSilencesTheMachine() throws Exception {
        PlaySuperBonus a = start(5000);
        click(a.volumeButton);
        // The mute icon shows, and a bet while muted creates no media player.
        assertEquals(R.drawable.ic_mute, shadowOf(a.volumeButton.getDrawable()).getCreatedFromResId());
        click(a.betOneButton);
        assertEquals(null, a.mediaPlayer);
        click(a.volumeButton);
        click(a.betOneButton);
        assertTrue(GameConfig.soundOn && a.mediaPlayer != null);
    }

    @Test
    public void bookingTheMachineDiscardsTheHand() throws Exception {
        PlaySuperBonus a = start(5000);
        // 2c 2s 5h 9d Kc: the deal holds the pair
        a.machineState.random = draws(0, 13, 29, 46, 11);
        click(a.dealButton);
        assertEquals("KEEP", a.hold1Label.getText().toString());
        click(a.bookMachineButton);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the booking stores 201 as bookingId, clears the holds, and leaves the machine
        // waiting for a deal.
        assertEquals("Book Machine '201'", shadowOf(d).getTitle().toString());
        yes(d);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(201, GameConfig.bookingId);
        assertEquals("", a.hold1Label.getText().toString());
        assertEquals(View.VISIBLE, a.dealButton.getVisibility());
        assertEquals(View.GONE, a.drawButton.getVisibility());
    }

    @Test
    public void leavingTheMachineStopsItsTimers() throws Exception {
        GameConfig.credits = 5000;
        // Built without start(), so last stays null and stop() leaves this activity's executors
        // alone.
        ActivityController<PlaySuperBonus> c = Robolectric.buildActivity(PlaySuperBonus.class).setup();
        PlaySuperBonus a = c.get();
        await(() -> a.buttonsLayout.getVisibility() == View.VISIBLE);
        // Kept before destroy so the check does not depend on the fields afterwards.
        ScheduledExecutorService status = a.scheduler, online = a.animScheduler;
        c.pause().stop().destroy();
        // Waits for the request executor to end, so any in-flight request is done before the
        // check.
        a.requestScheduler.awaitTermination(30, TimeUnit.SECONDS);
        assertTrue(status.isShutdown() && online.isShutdown());
    }

    @Test
    public void buttonsHideWhileARequestRuns() throws Exception {
        PlaySuperBonus a = start(5000);
        // Checked right after the click without running the looper: the buttons hide and the
        // connection panel shows at once, and they swap back after the reply.
        a.dealButton.performClick();
        assertEquals(View.GONE, a.buttonsLayout.getVisibility());
        assertEquals(View.VISIBLE, a.connLayout.getVisibility());
        await(() -> a.buttonsLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.connLayout.getVisibility());
    }
}
