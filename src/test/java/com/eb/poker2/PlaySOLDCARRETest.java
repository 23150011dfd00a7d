/*
 * Drives the PlaySOLDCARRE machine under Robolectric against a GameServer on HTTPS covering
 * deposit, betting, drawing, double-up, cash-out, gifts, sound and booking. One server is started
 * lazily by the first setUp and shared by every test in the class until stopClass stops it. Each
 * setUp resets the static GameConfig fields the tests touch. Tests step the app with settle(),
 * which waits until no thread has an app.poker.Server frame on its stack, and later(), which
 * advances looper time first. urlSent() reads Robolectric's log to check which requests went out.
 */
package com.eb.poker2;

import static app.poker.DoubleEnginesTest.draws;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import app.poker.FreeCoinsTimer;
import app.poker.GameConfig;
import app.poker.PokerEngineTest;
import app.poker.ServerClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import gameserver.GameServer;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaySOLDCARRETest {
    /**
     * Static so one server serves the whole class; null only before the first setUp.
     */
    static GameServer server;
    /**
     * Set by start(); the helpers below all act on this activity.
     */
    PlaySOLDCARRE a;

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        // Started once, on the first setUp; later tests reuse it, and only stopServer stops it.
        if (server == null) {
            // started in the test's own environment, which the app's HTTPS client shares
            server = GameServer.start("target/test.jks", "changeit");
        }
        // Every media data source reports a 100 ms duration and no preparation delay, so sound
        // playback can run under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // GameConfig holds static state that outlives a test, so each field a test may change is
        // put back here before the next one.
        GameConfig.packageName = "com.eb.poker2";
        GameConfig.hostAddress = server.baseUrl();
        GameConfig.username = GameConfig.password = "demo";
        GameConfig.credits = 5000;
        GameConfig.netCredits = 40000;
        GameConfig.multiplierPaid = 1e9;
        GameConfig.soundOn = true;
        GameConfig.pendingCash = GameConfig.bonusStep = GameConfig.spare = GameConfig.cashoutMin = 0;
    }

    /** Runs the main looper until no request of the app is on its way. */
    void settle() throws InterruptedException {
        boolean busy = true;
        // At most 1500 rounds of 20 ms wall time, about 30 seconds, before giving up silently.
        for (int round = 0; busy && round < 1500; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            // Busy if any live thread has a frame from a class whose name starts with
            // app.poker.Server, which covers ServerClient and ServerRequestTask calls still
            // running.
            busy = false;
            for (StackTraceElement[] st : Thread.getAllStackTraces().values()) {
                for (StackTraceElement e : st) {
                    busy |= e.getClassName().startsWith("app.poker.Server");
                }
            }
        }
        // One last idle runs the callbacks the final request posted on its way out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances main-looper time by ms, running every task that falls due, then waits for the
     * requests those tasks started.
     */
    void later(long ms) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /**
     * Builds the activity through its full setup lifecycle and waits for its startup requests, so
     * dialogs it shows (such as the deposit dialog on an empty machine) are already up.
     */
    PlaySOLDCARRE start() throws InterruptedException {
        a = Robolectric.buildActivity(PlaySOLDCARRE.class).setup().get();
        settle();
        return a;
    }

    /**
     * The most recent AlertDialog any code showed, which need not belong to this activity.
     */
    AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the positive button of the latest dialog and runs the main looper only until it closes. */
    void yes() {
        AlertDialog d = dialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running one task at a time stops right after the dialog closes, so tasks queued behind
        // it (a follow-up request or ad) have not run when the caller asserts.
        while (d.isShowing()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    /**
     * Matches a substring of any message logged under the tags "URL" or "send URL", so only
     * requests the app logs there can be seen.
     */
    boolean urlSent(String part) {
        return ShadowLog.getLogsForTag("URL").stream().anyMatch(l -> l.msg.contains(part))
                || ShadowLog.getLogsForTag("send URL").stream().anyMatch(l -> l.msg.contains(part));
    }

    /** After a deal: makes the hand these five cards, holds them all and draws. */
    void holdAndDraw(String cards) {
        // Turns card names such as "Qc" into this machine's card image ids and copies the five
        // into the hand.
        int[] hand = PokerEngineTest.hand(a.machine.cardImageIds, cards);
        System.arraycopy(hand, 0, a.handCards, 0, 5);
        // All five held, so the draw replaces nothing and the hand evaluated is exactly the one
        // given.
        a.machine.held = new boolean[]{true, true, true, true, true};
        a.drawButton.performClick();
    }

    @Test
    public void depositOpensDailyBonusUntilClaimedThenPaysTheBonusInAndRefusesMoreThanTheAccount() throws Exception {
        // The login result is processed before the machine starts, so the server's bonus state is
        // already in GameConfig.
        server.setGame("demo", 3);
        new ServerClient().login("demo", "demo");
        shadowOf(Looper.getMainLooper()).idle();
        // An empty machine, so start() goes straight to the deposit path.
        GameConfig.credits = 0;
        start();
        // the login reply left bonuses to claim: the empty machine's Deposit opens DailyBonus
        assertEquals(DailyBonus.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        DailyBonusTest.claimBonuses();
        // Whatever DailyBonus claimed sits in pendingCash until the next deposit takes it.
        long bonus = GameConfig.pendingCash;
        a.depositButton.performClick();
        settle();
        SeekBar bar = dialog().findViewById(R.id.seekBar);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        long account = GameConfig.netCredits;
        // An interstitial is made ready so the deposit can show one, which the two urlSent checks
        // below then confirm.
        InterstitialAd.fillForTest();
        yes();
        // The machine gets the slider amount plus the claimed bonus, while the account loses only
        // the slider amount; pendingCash is emptied.
        assertEquals(bar.getProgress() + bonus, a.machine.getBalance());
        assertEquals(account - bar.getProgress(), GameConfig.netCredits);
        assertEquals(0, GameConfig.pendingCash);
        settle();
        // the interstitial loaded after the deposit was shown and closed
        assertTrue(urlSent("catid=2&actionid=1"));
        assertTrue(urlSent("catid=2&actionid=3"));

        // Refilled so the dialog opens; the account is then lowered to 12000 while it is up.
        GameConfig.netCredits = 40000;
        a.depositButton.performClick();
        settle();
        bar = dialog().findViewById(R.id.seekBar);
        GameConfig.netCredits = 12000;
        // Asking 15000 of a 12000 account leaves the slider at 10000, and the label shows that
        // value formatted with a thousands separator.
        bar.setProgress(15000);
        assertEquals(10000, bar.getProgress());
        assertEquals("10,000", ((TextView) dialog().findViewById(R.id.txtSCredits)).getText().toString());
    }

    @Test
    public void depositSliderBelowTheMinimumShowsTheWholeAccount() throws Exception {
        // An account of 4000, below what the slider otherwise asks, with an empty machine so
        // start() opens the deposit dialog.
        GameConfig.netCredits = 4000;
        GameConfig.credits = 0;
        start();
        SeekBar bar = dialog().findViewById(R.id.seekBar);
        // The slider refuses 3000 and jumps to 4000, the whole account.
        bar.setProgress(3000);
        assertEquals(4000, bar.getProgress());
        assertEquals("4,000", ((TextView) dialog().findViewById(R.id.txtSCredits)).getText().toString());
    }

    @Test
    public void depositOpensCoinShopAndDailyBonusScreenOrIsRefused() throws Exception {
        GameConfig.credits = 0;
        start();
        // The dialog opened by start() on the empty machine offers the coin shop.
        dialog().findViewById(R.id.btnBuyCoins).performClick();
        assertEquals(Activity_coins_offers.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // With a non-zero bonusStep, Deposit leads to DailyBonus rather than the dialog.
        GameConfig.bonusStep = 2;
        a.depositButton.performClick();
        assertEquals(DailyBonus.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Balance 100 with spare 500 makes Deposit show a toast that names the spare value.
        a.machine.setBalance(100);
        GameConfig.spare = 500;
        a.depositButton.performClick();
        assertEquals("Deposit Not Available 500", ShadowToast.getTextOfLatestToast());
        // Lets requests the clicks started end before the shared server sees the next test.
        settle();
    }

    @Test
    public void betDealHoldDrawPaysTheCarreBonusInsideTheWinAndReportsIt() throws Exception {
        start();
        // Looper time for the machine's start-up animation and requests, so the bet buttons
        // respond.
        later(2500);
        a.betOneButton.performClick();
        // One Bet One click from the start leaves the bet at 750.
        assertEquals(750, a.currentBet);
        a.dealButton.performClick();
        // The bet leaves the balance at once: 5000 - 750 = 4250.
        assertEquals(4250, a.machine.getBalance());
        // Buttons hide while the deal request runs and come back once it is answered and the cards
        // are shown.
        assertEquals(View.GONE, a.buttonsLayout.getVisibility());
        later(1000);
        // Extra wall time for a request thread that was still starting when later() returned.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.buttonsLayout.getVisibility());
        // Tapping the fourth card flips its hold, whatever the deal decided.
        boolean held = a.machine.held[3];
        a.card4Button.performClick();
        assertEquals(!held, a.machine.held[3]);

        holdAndDraw("Qc Qs Qh Qd 2c");
        // Four queens are expected to pay 750 × 60 = 45000 plus 99999 on top, 144999 in all.
        int win = 750 * 60 + 99999;
        assertEquals(7, a.machine.handRank);
        assertEquals(win, a.machine.winAmount);
        // The win is not in the balance yet; it waits for the double-up game or take score.
        assertEquals(4250, a.machine.getBalance());
        settle();
        // The report carries the total win and the hand rank, and the 99999 appears separately as
        // the bonus in the URL-encoded payload.
        assertTrue(urlSent("&win=" + win + "&rid=7"));
        assertTrue(urlSent("pe.totalbonus%3A99999"));

        later(2500);
        assertEquals(View.VISIBLE, a.doubleGameLayout.getVisibility());
        assertEquals(win, a.hand.baseWin);
        a.takeScoreButton.performClick();
        // Take score moves the whole win in: 4250 + 144999 = 149249.
        assertEquals(4250 + win, a.machine.getBalance());
        settle();
    }

    @Test
    public void betThatNeedsBalanceAndPendingWinTogetherTakesBoth() throws Exception {
        GameConfig.credits = 500;
        start();
        later(2500);
        // a claimed daily bonus keeps pendingWin apart until play passes these
        GameConfig.spare = GameConfig.cashoutMin = 20000;
        a.machine.pendingWin = 500;
        a.betOneButton.performClick();
        assertEquals(750, a.currentBet);
        // The 750 bet takes the whole 500 balance and 250 from the 500 pending win, leaving 0 and
        // 250.
        a.dealButton.performClick();
        assertEquals(0, a.machine.getBalance());
        assertEquals(250, a.machine.pendingWin);
        settle();
    }

    @Test
    public void doubleUpGambleHighLowCollectHalfAndTakeScore() throws Exception {
        start();
        later(2500);
        // Fixed draws for the double-up cards so the high and low guesses below both win.
        a.hand.random = draws(0, 2, 9, 1);
        a.dealButton.performClick();
        later(1000);
        // Two pair pays 500 at this bet, the starting base win of the double-up game.
        holdAndDraw("2c 2s 5h 5d Kc");
        later(2500);
        assertEquals(500, a.hand.baseWin);
        a.getDoubleButton.performClick();
        later(1000);
        // Each won guess doubles the base win: 500 to 1000, then 2000.
        a.highButton.performClick();
        assertEquals(1000, a.hand.baseWin);
        later(1000);
        a.lowButton.performClick();
        assertEquals(2000, a.hand.baseWin);
        later(1000);
        long balance = a.machine.getBalance();
        // Half pays 1000 of the 2000 into the balance and is then hidden; take score pays the
        // other 1000, so the balance ends 2000 up.
        a.halfButton.performClick();
        assertEquals(balance + 1000, a.machine.getBalance());
        later(1000);
        assertEquals(View.GONE, a.halfButton.getVisibility());
        a.takeScoreButton.performClick();
        assertEquals(balance + 2000, a.machine.getBalance());
        later(1000);
        assertEquals(View.VISIBLE, a.dealButton.getVisibility());
    }

    @Test
    public void cashOutBelowTheMinimumIsRefusedAndBackLeavesAfterCashingOut() throws Exception {
        start();
        // A minimum above the 5000 on the machine refuses cash-out with a toast naming the
        // minimum.
        GameConfig.cashoutMin = 10000;
        a.cashoutButton.performClick();
        assertEquals("Cashout Not Available below 10000", ShadowToast.getTextOfLatestToast());
        GameConfig.cashoutMin = 100;
        a.cashoutButton.performClick();
        long account = GameConfig.netCredits;
        // After confirming, the machine's 5000 go back to the account and the machine shows 0.
        yes();
        assertEquals(0, a.machine.getBalance());
        assertEquals(account + 5000, GameConfig.netCredits);
        settle();
        a.onBackPressed();
        // Back also asks for confirmation; the activity finishes only after Yes.
        yes();
        assertTrue(a.isFinishing());
        settle();
    }

    @Test
    public void rewardedVideoGiftIsRecordedThroughIap() throws Exception {
        start();
        // The next rewarded video pays 50 coins.
        MobileAds.fillRewardedVideoForTest(50);
        a.floatingActionButton.performClick();
        // no wifi here: the app asks first
        yes();
        // The reward goes to the server as a purchase whose sku ends in the coin amount, and the
        // button that offered it hides.
        assertTrue(urlSent("order_id=FreeCoins&sku_id=freec50"));
        assertEquals(View.GONE, a.floatingActionButton.getVisibility());
        settle();
    }

    @Test
    public void bannerGiftStartsTheFreeCoinsTimerWhichRecordsTheClaim() throws Exception {
        // A banner is ready and a 100-coin gift is set before start, so the notice shows it from
        // the first frame.
        AdView.fillForTest();
        GameConfig.bonusAmount = 100;
        start();
        assertEquals("100 Coins Gift Ready ", a.noticeText.getText().toString());
        // Set before the click so the banner visit counts as time away, which the gift needs.
        AdView.stayAwayForTest(13000);
        a.adView.performClick();
        assertEquals(View.GONE, a.adView.getVisibility());
        assertTrue(a.countdownTimer instanceof FreeCoinsTimer);
        settle();
        long account = GameConfig.netCredits;
        // Five seconds in, the timer's claim is still running; after six more it has ended, the
        // 100 coins are in the account and recorded as a freec100 purchase.
        later(5000);
        assertTrue(a.busy);
        later(6000);
        assertFalse(a.busy);
        assertTrue(urlSent("order_id=FreeCoins&sku_id=freec100"));
        assertEquals(account + 100, GameConfig.netCredits);
        later(2000);
        // Two more seconds bring a dialog with the bonus amount on its own line, and the pending
        // gift is cleared to 0.
        assertEquals("Bonus\n100", ((TextView) dialog().findViewById(R.id.txtWinDesc)).getText().toString());
        assertEquals(0, GameConfig.bonusAmount);
    }

    @Test
    public void soundToggleAndBookingDiscardsTheHand() throws Exception {
        start();
        a.volumeButton.performClick();
        assertFalse(GameConfig.soundOn);
        // Cleared so the next check shows that a bet while muted creates no player.
        a.mediaPlayer = null;
        a.betOneButton.performClick();
        assertEquals(null, a.mediaPlayer);
        a.volumeButton.performClick();
        assertTrue(GameConfig.soundOn);
        // The code appears in the booking title and becomes bookingId.
        GameConfig.handCode = "301";
        // 2c 2s 5h 9d Kc: the deal holds the pair; booking discards the hand
        later(2500);
        // The deal is expected to hold the pair on its own, shown by KEEP on the first card.
        a.machine.random = draws(0, 13, 29, 46, 11);
        a.dealButton.performClick();
        later(1000);
        assertEquals("KEEP", a.holdLabels[0].getText().toString());
        a.bookMachineButton.performClick();
        assertEquals("Book Machine '301'", shadowOf(dialog()).getTitle().toString());
        yes();
        assertEquals(301, GameConfig.bookingId);
        // Confirming the booking drops the holds and labels, and after the follow-up work the
        // machine is back waiting for a deal.
        assertFalse(a.machine.held[0]);
        assertEquals("", a.holdLabels[0].getText().toString());
        later(2500);
        assertEquals(View.VISIBLE, a.dealButton.getVisibility());
        assertEquals(View.GONE, a.drawButton.getVisibility());
    }
}
