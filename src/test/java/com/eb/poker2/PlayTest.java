/*
 * Drives the Play activity under Robolectric against a GameServer started per test, with
 * GameConfig statics reset before each test so the machine opens with known machine credits,
 * account coins and bonuses. Each test builds the activity through start(), which records it in
 * the static last so tearDown can stop its scheduler and drain its request executor before the
 * server stops. Tests click views directly, then call await to idle the main looper until a
 * condition holds and GameConfig.internetStatus reads "ok", or later to move the looper clock past
 * timed UI steps. Cards in the deal and the double-up are fixed by assigning draws(...) sequences
 * to each engine's random field.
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

import app.poker.GameConfig;
import app.poker.ServerClient;
import app.poker.ServerRequestTask;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import gameserver.GameServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    /**
     * Created fresh for every test; its base URL becomes GameConfig.hostAddress, so each request
     * Play sends goes to it.
     */
    GameServer server;
    /**
     * Static so the static start() can record the activity and tearDown can reach it; only the
     * most recently built one is held.
     */
    static Play last;

    @Before
    public void setUp() throws Exception {
        // The server is started first because GameConfig.hostAddress below needs its baseUrl.
        server = GameServer.start("target/test.jks", "changeit");
        // GameConfig is static state shared by all tests, and tests change it (credits, spare,
        // cashoutMin, bonusAmount, soundOn), so every field a test reads is set again here.
        GameConfig.packageName = "com.eb.poker2";
        GameConfig.hostAddress = server.baseUrl();
        GameConfig.username = "demo";
        GameConfig.password = "demo";
        GameConfig.gameId = 1;
        GameConfig.handCode = "101";
        // netCredits is the account and credits the machine: the cashout test moves the machine's
        // 5000 into the account, 50000 + 5000 = 55000, leaving credits at 0.
        GameConfig.netCredits = 50000;
        GameConfig.credits = 5000;
        GameConfig.multiplierPaid = 1e9;
        GameConfig.fhBonus = 10000;
        // The chained assignment zeroes all four at once; a cashoutMin of 0 lets any cashout
        // through, as the cashout test shows with 6000 refused and 0 accepted.
        GameConfig.bonusStep = GameConfig.pendingCash = GameConfig.spare = GameConfig.cashoutMin = 0;
        GameConfig.bonusAmount = 0;
        GameConfig.soundOn = true;
        // Gives every sound a 100 ms duration and no preparation delay, so playback under
        // ShadowMediaPlayer has media info to use while soundOn is true.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Lets the last machine's requests finish, so none reaches the next test's server. */
    @After
    public void tearDown() throws InterruptedException {
        // Stays null when no activity was built, and then only the server is stopped.
        if (last != null) {
            // Scheduled tasks are dropped at once, but requests only stops taking new work, so
            // queued calls finish; awaitTermination waits up to 30 s for them before the server is
            // stopped.
            last.scheduler.shutdownNow();
            last.requests.shutdown();
            last.requests.awaitTermination(30, TimeUnit.SECONDS);
            // Cleared so the next test starts with no activity recorded.
            last = null;
        }
        server.stop();
    }

    /** Idles the main looper until the condition holds and the requests have answered. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of a 20 ms sleep then a looper idle, about 6 s of sleeping; the loop
        // leaves early only when the condition holds and internetStatus is "ok", and the
        // constant-first equals copes with a null status.
        for (int i = 0; i < 300 && !(condition.getAsBoolean() && "ok".equals(GameConfig.internetStatus)); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One more sleep and idle runs any reply posted just as the loop ended; only the condition
        // is asserted, so a status that never reaches "ok" costs the full wait but does not throw.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    static Play start() throws InterruptedException {
        // setup() takes the activity through create, start and resume; it is stored in last before
        // waiting so tearDown can still clean up if await throws.
        Play p = last = Robolectric.buildActivity(Play.class).setup().get();
        // A condition of true waits only for the server requests to report "ok".
        await(() -> true);
        return p;
    }

    static void later(int seconds) {
        // Moves the main looper's clock forward by the given seconds, running every delayed post
        // that falls due in that time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
    }

    static void press(int button) {
        // Acts on the newest AlertDialog only, then idles so the handlers the click posted have
        // run before the test goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void startShowsMachineAndPayTableAndAsksForDepositWhenEmpty() throws Exception {
        // An empty machine is what brings up the deposit dialog checked at the end.
        GameConfig.credits = 0;
        Play p = start();
        // Four seconds of looper time let the timed start-up steps finish before the labels and
        // dialog are read.
        later(4);
        assertEquals("demo", text(p.userNameText));
        assertEquals("FULL HOUSE", text(p.gameDescText));
        assertEquals("101", text(p.machineNoText));
        assertEquals("500", text(p.twoPairPayout));
        // The full-house row at 2,500 is ten times a 250 bet, the same product the draw test
        // asserts as winValue.
        assertEquals("2,500", text(p.fullHousePayout));
        assertEquals("125,000", text(p.royalFlushPayout));
        assertEquals("10,000", text(p.fullHouseBonusText));
        AlertDialog deposit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(deposit.isShowing());
        // The slider's top equals the account, netCredits 50000.
        assertEquals(50000, ((SeekBar) deposit.findViewById(R.id.seekBar)).getMax());
    }

    @Test
    public void handResultShowsTheWinInTheRowOfAnEqualHandName() throws Exception {
        Play p = start();
        // new String gives a separate object with the same text, so the row can only be matched by
        // equal content, not by the same reference.
        p.saveScore(p, new String(p.getString(R.string.two_pair)), 700);
        later(1);
        assertEquals("700", text(p.twoPairPayout));
    }

    @Test
    public void depositOpensDailyBonusUntilClaimedThenMovesAccountCoinsAndBonusIntoMachine() throws Exception {
        server.setGame("demo", 1);
        new ServerClient().login("demo", "demo");
        // Idling delivers the login reply on the main thread before the activity is built.
        shadowOf(Looper.getMainLooper()).idle();
        GameConfig.credits = 0;
        Play p = start();
        // the login reply left bonuses to claim: the empty machine's Deposit opens DailyBonus
        assertEquals(DailyBonus.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        // Claims the waiting bonuses so the next Deposit click opens the deposit dialog rather
        // than DailyBonus.
        DailyBonusTest.claimBonuses();
        p.depositButton.performClick();
        AlertDialog deposit = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar bar = deposit.findViewById(R.id.seekBar);
        // the slider ends at the account: no more can be moved
        assertEquals(50000, bar.getMax());
        assertEquals("1500", text(deposit.findViewById(R.id.tvDailyBonusAmount)));
        // The dialog stays open after Buy Coins starts the offers screen, so its positive button
        // can still be pressed.
        deposit.findViewById(R.id.btnBuyCoins).performClick();
        assertEquals(Activity_coins_offers.class.getName(),
                shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        press(DialogInterface.BUTTON_POSITIVE);
        // The machine's pending win is set at once to 10000 + 1500 = 11500; the saved credits and
        // account only follow when the server answers.
        assertEquals(11500, p.gameState.pendingWin);
        // the server moved the 10000 from the account and the 1500 bonus to the machine
        await(() -> GameConfig.credits == 11500 && GameConfig.netCredits == 40000);

        // With spare at 20000, Deposit is refused and the toast carries that value.
        GameConfig.spare = 20000;
        p.depositButton.performClick();
        assertEquals("Deposit Not Available 20000", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void depositSliderBelowTheMinimumShowsTheWholeAccount() throws Exception {
        // get() blocks until the server has taken 46000, leaving 50000 - 46000 = 4000 in the
        // account; netCredits is then set to the same 4000 locally.
        new ServerRequestTask(null).execute("withdraw_request.php?opid=save&un=demo&amount=46000").get();
        GameConfig.netCredits = 4000;
        GameConfig.credits = 0;
        start();
        AlertDialog deposit = ShadowAlertDialog.getLatestAlertDialog();
        SeekBar bar = deposit.findViewById(R.id.seekBar);
        // Asking for 3000 of a 4000 account reads back 4000: below the minimum the slider stays on
        // the whole account.
        bar.setProgress(3000);
        assertEquals(4000, bar.getProgress());
        assertEquals("4,000", text(deposit.findViewById(R.id.txtSCredits)));
    }

    @Test
    public void betDealHoldAndDrawPayAndReport() throws Exception {
        Play p = start();
        // The first press moves the bet from 250 to 750.
        p.betButton.performClick();
        assertEquals("750", text(p.betResultText));
        for (int i = 0; i < 10; i++) {
            p.betButton.performClick();
        }
        // 4750 steps past the top to 5250, which wraps back to the minimum
        assertEquals("250", text(p.betResultText));

        // 3c 3s 3h 9c Kd, then 9s 9h for the two cards not held
        p.gameState.random = draws(1, 14, 27, 7, 50, 20, 33);
        p.dealButton.performClick();
        // The 250 bet is taken at the deal: 5000 - 250 = 4750.
        assertEquals(4750, p.gameState.pendingWin);
        // the buttons hide while the deal is reported and come back when the server answers
        assertEquals(View.GONE, p.buttonsLayout.getVisibility());
        await(() -> p.buttonsLayout.getVisibility() == View.VISIBLE);
        // One second more lets the deal animator mark its suggested holds.
        later(1);
        // the deal animator suggests holding the three threes
        assertEquals("KEEP", text(p.hold3Label));
        assertEquals("", text(p.hold4Label));
        // Each click flips a card's hold, so this pass releases the three suggested threes and
        // holds the last two cards; the next pass flips them all back.
        for (View card : new View[]{p.card1View, p.card2View, p.card3View, p.card4View, p.card5View}) {
            card.performClick();
        }
        assertFalse(p.gameState.held[0]);
        assertTrue(p.gameState.held[4]);
        assertEquals("KEEP", text(p.hold5Label));
        for (View card : new View[]{p.card1View, p.card2View, p.card3View, p.card4View, p.card5View}) {
            card.performClick();
        }
        // The draw button returns only after the hold changes are answered.
        await(() -> p.drawButton.getVisibility() == View.VISIBLE);

        p.drawButton.performClick();
        assertEquals(6, p.gameState.handType);
        assertEquals(10 * 250, p.gameState.winValue);
        // the full house pot (10000 + the bet) is paid at once, then starts again
        assertEquals(4750 + 10250, p.gameState.pendingWin);
        assertEquals(10000, p.gameState.fullHouseBonus);
        // The machine credits reach 4750 + 10250 = 15000 once the server has the report.
        await(() -> GameConfig.credits == 15000);
        // The report logged under "send URL" carries bet=0, since the bet went out at the deal,
        // and the 2500 win.
        assertTrue(ShadowLog.getLogsForTag("send URL").stream().anyMatch(l -> l.msg.contains("transnew.php?opid=5")
                && l.msg.contains("&bet=0&win=2500&rid=6")));
        // the win goes on into the double-up
        assertEquals(2500, p.doubleEngine.stake);
        assertEquals(View.VISIBLE, p.doubleBonusView.getVisibility());
    }

    @Test
    public void betThatNeedsCreditsAndBonusCreditsTogetherTakesBoth() throws Exception {
        Play p = start();
        // a claimed daily bonus keeps bankedWin apart until play passes these
        GameConfig.spare = GameConfig.cashoutMin = 20000;
        p.gameState.pendingWin = 500;
        p.gameState.bankedWin = 500;
        // One press sets a 750 bet, more than the 500 pendingWin alone.
        p.betButton.performClick();
        assertEquals(750, p.currentBet);
        p.dealButton.performClick();
        // The deal empties pendingWin and takes the rest from bankedWin: 750 - 500 = 250 leaves
        // 500 - 250 = 250.
        assertEquals(0, p.gameState.pendingWin);
        assertEquals(250, p.gameState.bankedWin);
        // Lets the deal's request answer before tearDown.
        await(() -> true);
    }

    @Test
    public void doubleUpGamblesGuessesAndCollects() throws Exception {
        Play p = start();
        p.mpo = 1e9;
        p.gameState.winValue = 1000;
        // first card 6c, gamble 7c, high 9c, low 4c
        p.doubleEngine.random = draws(4, 5, 7, 2);
        // TRUE opens the double-up with the 1000 winValue as stake.
        Play.startNewRound(p, Boolean.TRUE);
        assertEquals(View.VISIBLE, p.doubleBonusView.getVisibility());
        assertEquals(1000, p.doubleEngine.stake);
        // Taking the first card leaves the stake as it was.
        p.getDoubleButton.performClick();
        assertEquals(1000, p.doubleEngine.stake);
        assertEquals(p.doubleEngine.cardResIds[5], p.handCards[0]);
        // A right guess doubles the stake, 1000 to 2000, and the label shows the guess.
        p.highButton.performClick();
        assertEquals(2000, p.doubleEngine.stake);
        assertEquals("HIGH", text(p.dc2Text));
        later(1);
        // The next guess is only offered once take-score shows again.
        await(() -> p.takeScoreButton.getVisibility() == View.VISIBLE);
        p.lowButton.performClick();
        assertEquals(4000, p.doubleEngine.stake);
        // Half banks 2000 of the 4000 into pendingWin, 5000 + 2000, and gambles on with the other
        // 2000.
        p.halfButton.performClick();
        assertEquals(2000, p.doubleEngine.stake);
        assertEquals(5000 + 2000, p.gameState.pendingWin);
        // Take-score banks the remaining 2000, 5000 + 4000, and returns to the hand.
        p.takeScoreButton.performClick();
        assertEquals(5000 + 4000, p.gameState.pendingWin);
        assertEquals(View.GONE, p.doubleBonusView.getVisibility());
        assertEquals(View.VISIBLE, p.handLayout.getVisibility());
    }

    @Test
    public void cashOutBelowMinimumRefusedThenBackLeaves() throws Exception {
        Play p = start();
        GameConfig.cashoutMin = 6000;
        // The 5000 in the machine is below the 6000 minimum, so the cashout is refused and
        // pendingWin is left at 5000.
        p.cashoutButton.performClick();
        assertEquals("Cashout Not Available below 6000", ShadowToast.getTextOfLatestToast());
        assertEquals(5000, p.gameState.pendingWin);
        GameConfig.cashoutMin = 0;
        // With no minimum the whole 5000 moves to the account at once: 50000 + 5000 = 55000 and
        // the machine reads 0.
        p.cashoutButton.performClick();
        assertEquals(0, p.gameState.pendingWin);
        assertEquals(55000, GameConfig.netCredits);
        assertEquals(0, GameConfig.credits);
        await(() -> true);
        // Back asks first; only the positive answer finishes the activity.
        p.onBackPressed();
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(p.isFinishing());
    }

    @Test
    public void giftButtonAndBannerRecordFreeCoins() throws Exception {
        GameConfig.bonusAmount = 100;
        AdView.fillForTest();
        Play p = start();
        assertEquals("100 Coins Gift Ready ", text(p.giftText));

        MobileAds.fillRewardedVideoForTest(50);
        p.infoPanel.performClick();
        // not on Wi-Fi: asked first
        press(DialogInterface.BUTTON_POSITIVE);
        // The 50-coin reward lands in the account: 50000 + 50 = 50050.
        await(() -> GameConfig.netCredits == 50050);

        AdView.stayAwayForTest(13000);
        p.bannerAdView.performClick();
        assertEquals(View.GONE, p.bannerAdView.getVisibility());
        await(() -> true);
        // Twelve seconds of looper time let the banner step run before the gift is recorded: 50050
        // + 100 = 50150, after which bonusAmount is cleared.
        later(12);
        await(() -> GameConfig.netCredits == 50150);
        later(2);
        assertEquals(0, GameConfig.bonusAmount);
    }

    @Test
    public void interstitialSoundAndBooking() throws Exception {
        GameConfig.credits = 0;
        Play p = start();
        InterstitialAd.fillForTest();
        // The empty machine opened the deposit dialog, and its positive button is pressed here.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowLog.getLogsForTag("URL").stream().anyMatch(l -> l.msg.contains("catid=2&actionid=1")));

        // The volume button clears soundOn and switches its icon to ic_mute.
        p.volumeButton.performClick();
        assertFalse(GameConfig.soundOn);
        assertEquals(R.drawable.ic_mute, shadowOf(p.volumeButton.getDrawable()).getCreatedFromResId());

        // 3c 3s 3h 9c Kd: the deal suggests holding the threes; booking discards the hand
        await(() -> p.dealButton.getVisibility() == View.VISIBLE);
        // Only five cards are given, as booking ends the hand before any draw.
        p.gameState.random = draws(1, 14, 27, 7, 50);
        p.dealButton.performClick();
        await(() -> p.buttonsLayout.getVisibility() == View.VISIBLE);
        later(1);
        assertEquals("KEEP", text(p.hold3Label));
        p.bookMachineButton.performClick();
        // The title names the machine by handCode "101".
        assertEquals("Book Machine '101'", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming sets bookingId to 101, matching handCode, and releases the suggested holds.
        assertEquals(101, GameConfig.bookingId);
        assertFalse(p.gameState.held[2]);
        assertEquals("", text(p.hold3Label));
        // Three seconds later the machine is back at a fresh deal, with draw hidden.
        later(3);
        assertEquals(View.VISIBLE, p.dealButton.getVisibility());
        assertEquals(View.GONE, p.drawButton.getVisibility());
    }
}
