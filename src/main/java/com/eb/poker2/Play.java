/*
 * Runs one Full House machine session on a single activity. gameState holds the dealt hand and the
 * bonus pots, and doubleEngine holds the double-up stake and its five card slots. dealOrDraw plays
 * the hand, startNewRound opens the double game, resolveDouble steps it, and cashOut or
 * onBackPressed ends the session. Many methods set the shared delayMillis, winDelayMillis and
 * tickDelayMillis fields before posting delayed UI work, and gamePhase decides which buttons
 * updateButtons shows. Hand results, logins and machine fetches go through connectAndSend, which
 * queues them in call order on one background thread.
 */
package com.eb.poker2;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.poker.BannerAdListener;
import app.poker.BetIncreaseClickListener;
import app.poker.BookMachineConfirmListener;
import app.poker.CardSlot1Animator;
import app.poker.CardSlot3Animator;
import app.poker.CardSlot4Animator;
import app.poker.CardSlot5Animator;
import app.poker.CashoutClickListener;
import app.poker.ClearAnimationsTask2;
import app.poker.CollectListener;
import app.poker.CollectNewHandListener;
import app.poker.ConnectionStatusUpdater;
import app.poker.DealListener;
import app.poker.DrawListener;
import app.poker.GameConfig;
import app.poker.HidePanelClickListener;
import app.poker.HighButtonListener;
import app.poker.HoldCardFourClick;
import app.poker.HoldCardListener;
import app.poker.HoldCardOneClick;
import app.poker.HoldCardThreeClick;
import app.poker.HoldCardTwoClick;
import app.poker.LowButtonListener;
import app.poker.PlayBookMachineClick;
import app.poker.PlayDailyBonusClick;
import app.poker.PlayDealAnimator;
import app.poker.PlayDialogConfirmListener;
import app.poker.PlayDialogShowListener;
import app.poker.PlayFlashTask;
import app.poker.PlayGambleListener;
import app.poker.PlayShareCallback;
import app.poker.PlayStartTask;
import app.poker.PokerDoubleEngine;
import app.poker.PokerEngine;
import app.poker.SendResultsRunnable;
import app.poker.ServerClient;
import app.poker.ShowOnlineStatusTask;
import app.poker.SoundToggleClickListener;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The Full House machine: a draw-poker hand on PokerEngine ("FullHousePoker"), then a double-up
 * round on PokerDoubleEngine after each win.
 */
public class Play extends AppCompatActivity implements RewardedVideoAdListener {

	/**
	 * All views are bound by findViewById in onCreate and stay null until then, so nothing may
	 * touch them earlier.
	 */
	public TextView machineNoText, userNameText, netCreditsText, rankText, giftText,
			betResultText, betLabelText, winCardText, creditView, creditLabel, gameDescText;
	public TextView hold1Label, hold2Label, hold3Label, hold4Label, hold5Label;
	public TextView dc1Text, dc2Text, dc3Text, dc4Text, dc5Text;
	public Button betButton, drawButton, dealButton, halfButton, depositButton, cashoutButton;
	public Button highButton, lowButton, takeScoreButton, getDoubleButton, bookMachineButton;
	public FloatingActionButton infoPanel;
	public ImageButton volumeButton;

	public CallbackManager callbackManager;
	public RewardedVideoAd rewardedAd;
	public InterstitialAd interstitialAd;
	public AdRequest adRequest;
	public AdView bannerAdView;

	/**
	 * One-slot holder. onRewardedVideoAdClosed puts a fresh client here each time it records free
	 * coins.
	 */
	public final ServerClient[] serverSessions = new ServerClient[1];
	public ServerClient connection = new ServerClient();
	// One request at a time: the requests share connection and must reach the server in order.
	public ExecutorService requests = Executors.newSingleThreadExecutor();
	/**
	 * Shared timing state. Callers overwrite these values before posting delayed work, and
	 * showWinDialog sets all three to zero after it uses them. The order of calls therefore
	 * decides which delay applies next.
	 */
	public int delayMillis = 1000, winDelayMillis = 3000, tickDelayMillis = 3000;
	/**
	 * Copied from GameConfig.multiplierPaid on each deal, with negative values raised to 0. It is
	 * passed to both engines, and applyBonus lowers it by each paid double bonus.
	 */
	public double mpo = 0.0;
	public Typeface typeface;
	public String gameKey = "Play";
	public MediaPlayer mediaPlayer;
	/**
	 * scheduler runs ConnectionStatusUpdater every 2 s and animScheduler runs ShowOnlineStatusTask
	 * every 100 ms. Both start in onCreate and stop in onDestroy.
	 */
	public ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	public ScheduledExecutorService animScheduler = Executors.newScheduledThreadPool(1);

	/**
	 * Filled by doubleEngine.playDouble. Only index 0 is read, as the drawable id of the card for
	 * the current double slot.
	 */
	public int[] handCards;
	/**
	 * Assigned only on a deal. The draw path reads it for evaluateHand and for the card indexes it
	 * reports.
	 */
	public int[] heldCards = new int[5];
	/**
	 * Set by onRewarded and used in onRewardedVideoAdClosed. For example, a reward amount of 10 at
	 * stage 3 gives 30 coins.
	 */
	public boolean rewardClaimed = false;
	public int freeCoins = 0;
	/**
	 * onCreate lowers the bet below minBet when credits are short. A double stake above
	 * cashoutLimit forces a cash-out in resolveDouble.
	 */
	public int minBet = 250, maxBet = 5000, betStep = 500, cashoutLimit = 1000000;
	public CountDownTimer bonusTimer;
	/**
	 * doubleDisabled hides the half button in phase 8.
	 */
	public boolean doubleDisabled = false, sessionLocked = false;
	public PokerEngine gameState = new PokerEngine();
	public PokerDoubleEngine doubleEngine = new PokerDoubleEngine();
	/**
	 * The field initialisers run in declaration order, so this starts at minBet's value of 250.
	 */
	public int currentBet = minBet;
	public ValueAnimator valueAnimator = new ValueAnimator();
	/**
	 * Picks the button layout in updateButtons. It is -1 after a cash-out, 10 once a cash-out is
	 * requested and 0 when idle before a deal.
	 */
	public int gamePhase = 0;

	public Button card1View, card2View, card3View, card4View, card5View;
	public Animation card1Anim, card2Anim, card3Anim, card4Anim, card5Anim;
	public Animation blinkAnim, winAnimation, highlightAnimation, giftAnimation;

	public LinearLayout handLayout, doubleBonusView, playDisplayLayout, doubleDisplayLayout;
	public LinearLayout connectionLayout, buttonsLayout;
	public RelativeLayout mainLayout;
	public Button btnDoubleCard1, btnDoubleCard2, btnDoubleCard3, btnDoubleCard4, btnDoubleCard5;

	public TextView twoPairPayout, threeKindPayout, straightPayout, flushPayout, fullHousePayout,
			fourKindPayout, straightFlushPayout, royalFlushPayout;
	public TextView twoPairHighlight, threeKindHighlight, straightHighlight, flushHighlight,
			fullHouseHighlight, fourKindHighlight, straightFlushHighlight, royalFlushHighlight;
	public TextView fullHouseBonusText, straightFlushBonusText, fourKindBonusText, fourKindSelectedText;
	public TextView fullHouseBonusLabel, straightFlushBonusLabel;

	/**
	 * With start false only the normal table comes back. Otherwise the double layout replaces the
	 * hand layout, and the hand's winValue becomes the double stake.
	 */
	public static void startNewRound(Play p, Boolean start) {
		if (!start) {
			p.resetTable();
			return;
		}
		p.delayMillis = 1000;
		p.doubleEngine.reset();
		// Done before a card is shown, so the five double texts and faces from an earlier round
		// are cleared.
		p.clearDoubleText(0);
		p.resetDoubleCards();
		p.mainLayout.setBackgroundResource(R.drawable.gradient_back2);
		p.handLayout.setVisibility(View.GONE);
		p.playDisplayLayout.setVisibility(View.GONE);
		p.doubleBonusView.setVisibility(View.VISIBLE);
		p.doubleDisplayLayout.setVisibility(View.VISIBLE);
		p.doubleEngine.stake = p.gameState.winValue;
		// The stake must be set first, because this passes it as the amount shown.
		p.saveScore(p.getBaseContext(), p.gameState.getHandName(p.getBaseContext()), p.doubleEngine.stake);
		// Choice "g" with previous card -1 draws the opening card. Its drawable id goes into the
		// slot doubleEngine.handSize names after the reset.
		p.handCards = p.doubleEngine.playDouble(p.mpo, "g", -1, p.currentBet);
		p.showText(p.winCardText, "Win: " + p.doubleEngine.stake, p.getResources().getColor(R.color.green));
		p.setDoubleCard(p.doubleEngine.handSize, p.handCards[0], false);
	}

	/**
	 * Any action other than "draw" is handled as a deal. Both paths zero the win and tick delays
	 * first, so earlier timings do not carry over.
	 */
	public static void dealOrDraw(Play p, String action) {
		p.winDelayMillis = 0;
		p.tickDelayMillis = 0;
		p.delayMillis = 1000;
		p.runOnUiThread(new ClearAnimationsTask2(p));
		boolean draw = action.equals("draw");
		if (!draw) {
			p.playSound(R.raw.pokerbutton, 1, p.getApplicationContext());
				p.gameState.reset();
			p.gameState.debugMode = true;
			p.updateHoldLabels();
			// A negative paid multiplier is raised to 0.0 before the engine sees it.
			p.mpo = Math.max(GameConfig.multiplierPaid, 0.0);
				p.heldCards = p.gameState.dealHand(p.currentBet, p.mpo, "FullHousePoker");
			p.updateInfoLabels();
			// The cards are turned face down first, and PlayDealAnimator reveals them 100 ms
			// later.
			p.coverCards(p.card1View, p.card2View, p.card3View, p.card4View, p.card5View);
			new Handler().postDelayed(new PlayDealAnimator(p), 100L);
			p.clearHoldText();
			p.clearHighlights();
			// The double stake is cleared so a fresh deal carries no earlier double-up amount.
			p.doubleEngine.stake = 0L;
			p.showText(p.winCardText, p.getString(R.string.newhand), p.getResources().getColor(R.color.blue_poker_table));
		} else {
			p.playSound(R.raw.pokerbutton2, 1, p.getApplicationContext());
			p.gameState.debugMode = false;
			p.gameState.dealHand(p.currentBet, p.mpo, "FullHousePoker");
			// The five reveal steps run 100 ms apart, from 0 to 400 ms. PlayFlashTask takes the
			// 100 ms step.
			new Handler().postDelayed(new CardSlot1Animator(p), 0L);
			new Handler().postDelayed(new PlayFlashTask(p), 100L);
			new Handler().postDelayed(new CardSlot3Animator(p), 200L);
			new Handler().postDelayed(new CardSlot4Animator(p), 300L);
			new Handler().postDelayed(new CardSlot5Animator(p), 400L);

			// The hand is scored from heldCards as set by the deal.
			p.gameState.evaluateHand(3, p.heldCards);
			String handName = p.gameState.getHandName(p);
			// A pot paid. The credit counter runs for 10 s, and the paying pot's display counts to
			// 0 while updateJackpots(true) puts the values back to base.
			if (p.gameState.bonusWinValue > 0) {
				p.delayMillis = 10000;
				p.winDelayMillis = 2000;
				p.tickDelayMillis = 2000;
				p.animateCounter(p.gameState.pendingWin, 10000, p.creditView);
				p.creditView.startAnimation(p.winAnimation);
				// The pot that paid counts down; the pots then start again from their base values.
				TextView pot = p.gameState.handType == 6 ? p.fullHouseBonusText
						: p.gameState.handType == 8 ? p.straightFlushBonusText : p.fourKindBonusText;
				TextView potLabel = p.gameState.handType == 6 ? p.fullHouseBonusLabel
						: p.gameState.handType == 8 ? p.straightFlushBonusLabel : p.fourKindSelectedText;
				// Hand type 6 counts down over 30 s, and the other pots over 60 s.
				p.animateCounter(0L, p.gameState.handType == 6 ? 30000 : 60000, pot);
				pot.startAnimation(p.winAnimation);
				potLabel.startAnimation(p.winAnimation);
				p.updateJackpots(true);
			}
			p.showText(p.winCardText, handName, p.getResources().getColor(R.color.red_border));
			p.saveScore(p, handName, p.gameState.winValue);
			// Hand type 10 schedules no follow-up. applyBonus likewise treats types below 10 as
			// paying. Any other type posts PlayStartTask after 2000 ms, which replaces the 10000
			// ms set above.
			if (p.gameState.handType != 10) {
				p.delayMillis = 2000;
				new Handler().postDelayed(new PlayStartTask(p), p.delayMillis);
			}
		}

		// Draw reports the result, deal reports the bet
		int[] c = new int[5];
		for (int i = 0; i < 5; i++) {
			// Turns each held card into the engine's card index for the report.
			c[i] = p.gameState.findCardIndex(p.heldCards[i]);
		}
		// State 5 always carries pendingWin as the balance. The last three values are gamePhase,
		// the full-house pot and dealCount.
		p.connectAndSend("sendHandResults", 5, p.gameState.pendingWin, draw ? 0 : p.currentBet,
				draw ? p.gameState.winValue : 0, draw ? p.gameState.handType : 0,
				c[0], c[1], c[2], c[3], c[4], p.gamePhase, p.gameState.fullHouseBonus, p.gameState.dealCount);
		// Buttons stay hidden for the sum of the three delays. A deal gives 1000 ms, and a draw of
		// any type but 10 gives 2000 ms. A draw that pays a pot gives 2000 + 2000 + 2000 = 6000
		// ms.
		p.updateButtons(p.delayMillis + p.winDelayMillis + p.tickDelayMillis);
	}

	public static void showBookingDialog(Play p) {
		new AlertDialog.Builder(p)
				.setMessage("Booking time is 1 Hour\n\nNotice:\nCurrent Hand will be Discarded !\nAre you sure you want to continue?")
				.setCancelable(false)
				.setTitle("Book Machine '" + GameConfig.handCode + "'")
				.setIcon(R.drawable.ic_reserved)
				.setPositiveButton("Yes", new BookMachineConfirmListener(p::discardHand))
				.setNegativeButton("No", null)
				.show();
	}

	public static void claimBonus(Play p, boolean skipWifiCheck) {
		p.showRewardVideo(skipWifiCheck);
	}

	public static String formatAmount(Play p, long value) {
		return p.formatNumber(value);
	}

	public static void playSoundStatic(Play p, int resId, int count, Context context) {
		p.playSound(resId, count, context);
	}

	public static void logEventFrom(Play p, int eventType, int actionId) {
		new ServerClient().logAdStats(eventType, actionId);
	}

	/**
	 * Forwards to connectAndSend without the boolean, so the result is always true.
	 */
	public static boolean sendMessage(Play p, String message, boolean unused, int state, long balance,
			int amount, int winType, int wonPrice, int c1, int c2, int c3, int c4, int c5,
			int handState, int superBonusX, int dealCount) {
		return p.connectAndSend(message, state, balance, amount, winType, wonPrice, c1, c2, c3, c4, c5,
				handState, superBonusX, dealCount);
	}

	// Plays one step of the double game; choice is "g", "h" or "l"
	public void resolveDouble(String choice) {
		// effort is zeroed on every step and then sent with the card sync.
		doubleEngine.effort = 0;
		delayMillis = 1000;
		// The drawable id of the card now showing, so playDouble can judge the guess against it.
		int previousCard = handCards[0];
		// The slot stays put while retries remain. With maxDoubles 1, the first step raises
		// doubleCount from 0 to 1 in the same slot. The next step moves to the next slot and sets
		// doubleCount back to 0.
		if (doubleEngine.handSize < 5) {
			if (doubleEngine.doubleCount < doubleEngine.maxDoubles) {
				doubleEngine.doubleCount++;
			} else {
				doubleEngine.handSize++;
				doubleEngine.doubleCount = 0;
			}
			clearDoubleText(1);
			handCards = doubleEngine.playDouble(mpo, choice, previousCard, currentBet);
			setDoubleCard(doubleEngine.handSize, handCards[0], false);
		}
		// When the block above has just moved to slot 5, playDouble runs a second time in this
		// step and slot 5 shows the newer card. The engine then goes back to slot 1 with one
		// retry.
		if (doubleEngine.handSize == 5) {
			handCards = doubleEngine.playDouble(mpo, choice, previousCard, currentBet);
			setDoubleCard(5, handCards[0], true);
			doubleEngine.handSize = 1;
			doubleEngine.doubleCount = 0;
			doubleEngine.maxDoubles = 1;
			// Fires after delayMillis. applyBonus has already run for h or l by then, so
			// handValues[4] holds the fifth card id or -1, and that value opens the next round.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The last card opens the next round
					doubleEngine.handValues = new int[]{doubleEngine.handValues[4], -1, -1, -1, -1};
					resetDoubleCards();
					setDoubleCard(doubleEngine.handSize, handCards[0], false);
					clearDoubleText(0);
				}
			}, delayMillis);
		}
		// Only the guesses "h" and "l" change the stake, and "g" only draws.
		if (choice.equals("h") || choice.equals("l")) {
			// playDouble priced the guess against the visible card: doubleLimit1 is the new stake.
			doubleEngine.previousStake = doubleEngine.stake;
			doubleEngine.stake = doubleEngine.doubleLimit1;
			applyBonus();
			// An equal stake counts as a win. A lower one resets the table after 2000 ms.
			if (doubleEngine.stake >= doubleEngine.previousStake) {
				showText(winCardText, "YOU WIN: " + doubleEngine.stake, getResources().getColor(R.color.green));
				saveScore(getBaseContext(), gameState.getHandName(getBaseContext()), doubleEngine.stake);
			} else {
				saveScore(getBaseContext(), gameState.getHandName(getBaseContext()), doubleEngine.stake);
				delayMillis = 2000;
				showText(winCardText, "New Hand in 2 sec", getResources().getColor(R.color.red_border));
				clearHoldText();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						resetTable();
						coverCards(card1View, card2View, card3View, card4View, card5View);
					}
				}, delayMillis);
			}
		}
		// For example, a stake of 1,000,001 against the limit of 1,000,000 takes the score and
		// forces a cash-out with its dialog.
		if (doubleEngine.stake > cashoutLimit) {
			takeScoreButton.performClick();
			requestCashout(true);
		}
		// After a paid bonus, showWinDialog has zeroed delayMillis. A win then passes 0, and
		// updateButtons picks the delay from gamePhase. A loss passes 2000.
		updateButtons(delayMillis);
	}

	public final boolean cashOut(boolean showDialog) {
		// The dialog closes after 5000 + 1000 + 2000 = 8000 ms, and showWinDialog then zeroes the
		// three delays.
		if (showDialog) {
			delayMillis = 5000;
			tickDelayMillis = 1000;
			winDelayMillis = 2000;
			showWinDialog("Machine CLose", "Cashout to play again...", (int) gameState.pendingWin);
		}
		// Phase -1 leaves only the deposit button once updateButtons runs.
		gamePhase = -1;
		// These sends run in call order on the single request thread: login, then a state 4 report
		// with bankedWin + pendingWin, then a state 8 report with balance 0, then login again.
		connectAndSend("requestlogin", 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		connectAndSend("sendHandResults", 4, gameState.bankedWin + gameState.pendingWin, 0, gameState.winValue, 0,
				-1, -1, -1, -1, -1, gamePhase, gameState.fullHouseBonus, gameState.dealCount);
		// pendingWin must be added to net credits before it is zeroed, or the session's credits
		// are lost.
		GameConfig.netCredits = gameState.pendingWin + GameConfig.netCredits;
		GameConfig.credits = 0L;
		gameState.pendingWin = 0;
		netCreditsText.setText(String.valueOf(GameConfig.netCredits));
		animateCounter(0L, 2000, creditView);
		// Blocks the calling thread for 500 ms between the two reports.
		SystemClock.sleep(500L);
		connectAndSend("sendHandResults", 8, 0L, 0, gameState.winValue, 0,
				-1, -1, -1, -1, -1, gamePhase, gameState.fullHouseBonus, gameState.dealCount);
		GameConfig.sessionHandCount = 0;
		GameConfig.sessionWinCount = 0;
		GameConfig.multiplierPaid = 0.0;
		connectAndSend("requestlogin", 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		new ServerClient().fetchLeaderboard("getrank", GameConfig.getUsername(gameKey)).trim();
		updateButtons(2000);
		// Always true.
		return true;
	}

	// Offers a rewarded video for free coins, asking first when not on Wi-Fi
	public final void showRewardVideo(boolean skipWifiCheck) {
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi counts as connected only when it is enabled and the connection has a network id
		// other than -1.
		boolean wifiConnected = wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getNetworkId() != -1;
		if (!wifiConnected && !skipWifiCheck) {
			new AlertDialog.Builder(this)
					.setMessage("Connect to WIFI to avoid extra network charges\nAre you sure you want to continue?")
					.setIcon(R.mipmap.ic_info)
					.setPositiveButton("Yes", new PlayDialogConfirmListener(this))
					.setNegativeButton("No", new PlayDialogShowListener(this))
					.show();
		} else {
			rewardedAd.loadAd(getString(R.string.pokerrewardvideo),
					new AdRequest.Builder().addTestDevice("07976F8F67B103BB0FA23E071D2E3739").build());
			// Shows at once only if an ad is already loaded. Otherwise onRewardedVideoAdLoaded
			// shows it when loading ends.
			if (rewardedAd.isLoaded()) {
				rewardedAd.show();
			}
		}
	}


	public void resetTable() {
		runOnUiThread(new ClearAnimationsTask2(this));
		mainLayout.setBackgroundResource(R.drawable.gradient_back);
		handLayout.setVisibility(View.VISIBLE);
		playDisplayLayout.setVisibility(View.VISIBLE);
		doubleBonusView.setVisibility(View.GONE);
		doubleDisplayLayout.setVisibility(View.GONE);
		// Puts the hand multiplier and the double superBonus back to 1 for the next hand.
		gameState.multiplier = 1;
		doubleEngine.superBonus = 1;
	}

	// Leaves the table as before a deal
	public void discardHand() {
		// Resets the engine before updateHoldLabels reads its held flags.
		gameState.reset();
		updateHoldLabels();
		resetTable();
		gamePhase = 0;
		updateButtons(0);
	}

	public final void updateInfoLabels() {
		machineNoText.setText(String.valueOf(GameConfig.handCode));
		userNameText.setText(GameConfig.getUsername(gameKey));
		netCreditsText.setText(String.valueOf(GameConfig.netCredits));
		rankText.setText(String.valueOf(GameConfig.rank));
		gameDescText.setText(GameConfig.getHandName(GameConfig.gameId));
		// An offers level of 10000 or more hides the banner ad.
		if (GameConfig.offersLevel >= 10000) {
			bannerAdView.setVisibility(View.GONE);
			giftText.setText("Offers Disabled");
		} else {
			bannerAdView.setVisibility(View.VISIBLE);
			giftText.setText("Offers Enabled");
		}
	}

	public final void updateHoldLabels() {
		TextView[] labels = {hold1Label, hold2Label, hold3Label, hold4Label, hold5Label};
		Button[] cards = {card1View, card2View, card3View, card4View, card5View};
		for (int i = 0; i < 5; i++) {
			// A held card is labelled and lifted by 15 px, and an unheld one is cleared and
			// lowered.
			labels[i].setText(gameState.held[i] ? R.string.keep : R.string.empty_string);
			cards[i].setTranslationY(gameState.held[i] ? 15.0F : 0.0F);
		}
	}

	@Override
	public void onRewardedVideoAdClosed() {
		infoPanel.setVisibility(View.VISIBLE);
		// Logged on every close, whether or not a reward came.
		logEventFrom(this, 3, 6);
		if (rewardClaimed) {
			serverSessions[0] = new ServerClient();
			// The purchase id joins "freec" and the coin count, for example "freec30". The gift
			// button then stays hidden for 180 s.
			serverSessions[0].recordPurchase("FreeCoins", "freec" + freeCoins, "0", "0",
					"coins", freeCoins, DateFormat.getDateTimeInstance().format(new Date()));
			netCreditsText.setText(String.valueOf(GameConfig.netCredits));
			infoPanel.setVisibility(View.GONE);
			startBlinkTimer(180);
			freeCoins = 0;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before the share dialog registers at the end of onCreate and before
		// onActivityResult forwards to it.
		callbackManager = new CallbackManagerImpl();
		setContentView(R.layout.play);
		GameConfig.openScreen(this, "play");
		GameConfig.appContext = getApplicationContext();
		volumeButton = (ImageButton) findViewById(R.id.imgVolume);

		blinkAnim = AnimationUtils.loadAnimation(this, R.anim.blink);
		winAnimation = AnimationUtils.loadAnimation(this, R.anim.blink10);
		highlightAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		giftAnimation = AnimationUtils.loadAnimation(this, R.anim.blinkgift);

		MobileAds.initialize(this, getString(R.string.admonpubid));
		rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardedAd.setRewardedVideoAdListener(this);
		bannerAdView = (AdView) findViewById(R.id.adView);
		giftText = (TextView) findViewById(R.id.txtNotice);
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

		// Each slot gets its own Animation instance, because coverCards and setDoubleCard index
		// them by slot.
		card1Anim = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		card2Anim = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		card3Anim = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		card4Anim = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		card5Anim = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		card1View = (Button) findViewById(R.id.Button01);
		card2View = (Button) findViewById(R.id.Button02);
		card3View = (Button) findViewById(R.id.Button03);
		card4View = (Button) findViewById(R.id.Button04);
		card5View = (Button) findViewById(R.id.Button05);

		machineNoText = (TextView) findViewById(R.id.txtMachineNo);
		userNameText = (TextView) findViewById(R.id.txtUserName);
		netCreditsText = (TextView) findViewById(R.id.txtNetCredits);
		rankText = (TextView) findViewById(R.id.txtRank);
		gameDescText = (TextView) findViewById(R.id.txtGameDesc);
		bookMachineButton = (Button) findViewById(R.id.btnBookMachine);

		handLayout = (LinearLayout) findViewById(R.id.linearLayout7);
		doubleBonusView = (LinearLayout) findViewById(R.id.llDoubleGame);
		playDisplayLayout = (LinearLayout) findViewById(R.id.llPDisplay);
		doubleDisplayLayout = (LinearLayout) findViewById(R.id.llDDisplay);
		connectionLayout = (LinearLayout) findViewById(R.id.llConnlayout);
		buttonsLayout = (LinearLayout) findViewById(R.id.LinearLayoutButtons);
		mainLayout = (RelativeLayout) findViewById(R.id.RLMain);

		btnDoubleCard1 = (Button) findViewById(R.id.btnDoubleCard1);
		btnDoubleCard2 = (Button) findViewById(R.id.btnDoubleCard2);
		btnDoubleCard3 = (Button) findViewById(R.id.btnDoubleCard3);
		btnDoubleCard4 = (Button) findViewById(R.id.btnDoubleCard4);
		btnDoubleCard5 = (Button) findViewById(R.id.btnDoubleCard5);
		hold1Label = (TextView) findViewById(R.id.txtHold1);
		hold2Label = (TextView) findViewById(R.id.txtHold2);
		hold3Label = (TextView) findViewById(R.id.txtHold3);
		hold4Label = (TextView) findViewById(R.id.txtHold4);
		hold5Label = (TextView) findViewById(R.id.txtHold5);
		dc1Text = (TextView) findViewById(R.id.txtDC1);
		dc2Text = (TextView) findViewById(R.id.txtDC2);
		dc3Text = (TextView) findViewById(R.id.txtDC3);
		dc4Text = (TextView) findViewById(R.id.txtDC4);
		dc5Text = (TextView) findViewById(R.id.txtDC5);

		betButton = (Button) findViewById(R.id.ButtonBetOne);
		betResultText = (TextView) findViewById(R.id.TextViewBetRes);
		betLabelText = (TextView) findViewById(R.id.TextViewBetLabel);
		creditView = (TextView) findViewById(R.id.TextViewCredit);
		creditLabel = (TextView) findViewById(R.id.tvlblcredit);
		dealButton = (Button) findViewById(R.id.ButtonDeal);
		drawButton = (Button) findViewById(R.id.ButtonDraw);
		depositButton = (Button) findViewById(R.id.ButtonDeposit);
		cashoutButton = (Button) findViewById(R.id.ButtonCashout);
		highButton = (Button) findViewById(R.id.btnHigh);
		lowButton = (Button) findViewById(R.id.btnLow);
		halfButton = (Button) findViewById(R.id.btnHalf);
		takeScoreButton = (Button) findViewById(R.id.btnTakeScore);
		getDoubleButton = (Button) findViewById(R.id.btnGetDouble);

		twoPairPayout = (TextView) findViewById(R.id.txt2P);
		threeKindPayout = (TextView) findViewById(R.id.txt3K);
		straightPayout = (TextView) findViewById(R.id.txtST);
		flushPayout = (TextView) findViewById(R.id.txtFL);
		fullHousePayout = (TextView) findViewById(R.id.txtFH);
		fourKindPayout = (TextView) findViewById(R.id.txt4K);
		straightFlushPayout = (TextView) findViewById(R.id.txtSF);
		royalFlushPayout = (TextView) findViewById(R.id.txtRF);
		twoPairHighlight = (TextView) findViewById(R.id.lbl2P);
		threeKindHighlight = (TextView) findViewById(R.id.lbl3K);
		straightHighlight = (TextView) findViewById(R.id.lblST);
		flushHighlight = (TextView) findViewById(R.id.lblFL);
		fullHouseHighlight = (TextView) findViewById(R.id.lblFH);
		fourKindHighlight = (TextView) findViewById(R.id.lbl4K);
		straightFlushHighlight = (TextView) findViewById(R.id.lblSF);
		royalFlushHighlight = (TextView) findViewById(R.id.lblRF);
		fullHouseBonusText = (TextView) findViewById(R.id.txtFHBonus);
		straightFlushBonusText = (TextView) findViewById(R.id.txtSFBonus);
		fourKindBonusText = (TextView) findViewById(R.id.txt4KBonus1);
		fourKindSelectedText = (TextView) findViewById(R.id.txt4KSelected1);
		fullHouseBonusLabel = (TextView) findViewById(R.id.lblFHBonus);
		straightFlushBonusLabel = (TextView) findViewById(R.id.lblSFBonus);
		winCardText = (TextView) findViewById(R.id.txtWinCard);
		infoPanel = (FloatingActionButton) findViewById(R.id.floatingActionButton);

		typeface = Typeface.createFromAsset(getAssets(), GameConfig.fontFile);
		int textSize = GameConfig.fontSize;
		for (TextView v : new TextView[]{userNameText, machineNoText, rankText, netCreditsText, creditView,
				betResultText, betLabelText, creditLabel, winCardText, hold1Label, hold2Label, hold3Label,
				hold4Label, hold5Label, dc1Text, dc2Text, dc3Text, dc4Text, dc5Text, twoPairPayout,
				threeKindPayout, straightPayout, flushPayout, fullHousePayout, fourKindPayout,
				straightFlushPayout, royalFlushPayout, twoPairHighlight, threeKindHighlight,
				straightHighlight, flushHighlight, fullHouseHighlight, fourKindHighlight,
				straightFlushHighlight, royalFlushHighlight, fullHouseBonusText, straightFlushBonusText,
				fourKindBonusText, fourKindSelectedText, fullHouseBonusLabel, straightFlushBonusLabel,
				betButton, drawButton, dealButton, depositButton, cashoutButton, highButton, lowButton,
				halfButton, takeScoreButton, getDoubleButton}) {
			v.setTypeface(typeface);
			// Each listed view gets the asset font at the configured size plus 3.
			v.setTextSize(textSize + 3);
		}

		betResultText.setText(Integer.toString(currentBet));
		betButton.setText("BET" + "\n\n" + currentBet);
		updateJackpotLabels();
		animateCounter(gameState.pendingWin, 2000, creditView);
		// Get machines from the server
		connectAndSend("getMachines", 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		// Loads the full-house pot from GameConfig into the engine and shows it.
		animateCounter(gameState.fullHouseBonus = GameConfig.fhBonus, 1000, fullHouseBonusText);
		new ShareDialog(this).registerCallback(callbackManager, new PlayShareCallback(this));

		dealButton.setOnClickListener(new DealListener(this));
		drawButton.setOnClickListener(new DrawListener(this));
		betButton.setOnClickListener(new BetIncreaseClickListener(this));
		cashoutButton.setOnClickListener(new CashoutClickListener(this));
		depositButton.setOnClickListener(new PlayDailyBonusClick(this));
		bookMachineButton.setOnClickListener(new PlayBookMachineClick(this));
		card1View.setOnClickListener(new HoldCardListener(this));
		card2View.setOnClickListener(new HoldCardOneClick(this));
		card3View.setOnClickListener(new HoldCardTwoClick(this));
		card4View.setOnClickListener(new HoldCardThreeClick(this));
		card5View.setOnClickListener(new HoldCardFourClick(this));
		getDoubleButton.setOnClickListener(new PlayGambleListener(this));
		highButton.setOnClickListener(new HighButtonListener(this));
		lowButton.setOnClickListener(new LowButtonListener(this));
		halfButton.setOnClickListener(new CollectListener(this));
		takeScoreButton.setOnClickListener(new CollectNewHandListener(this));
		infoPanel.setOnClickListener(new HidePanelClickListener(this));
		volumeButton.setOnClickListener(new SoundToggleClickListener(this));

		resetTable();
		coverCards(card1View, card2View, card3View, card4View, card5View);
		updateInfoLabels();
		// Any package other than com.eb.poker2 shows no banner and no gift text.
		if (!GameConfig.packageName.equals("com.eb.poker2")) {
			bannerAdView.setVisibility(View.GONE);
			giftText.setVisibility(View.GONE);
		} else {
			bannerAdView.setAdListener(new BannerAdListener(this));
			bannerAdView.loadAd(new AdRequest.Builder().addTestDevice("07976F8F67B103BB0FA23E071D2E3739").build());
		}

		// With no credits in the machine the deposit dialog opens at once
		if (GameConfig.credits == 0L) {
			depositButton.performClick();
		} else {
			gameState.pendingWin = GameConfig.credits;
			// Short credits lower the bet. For example, 100 credits set the bet to 100.
			if (GameConfig.credits < minBet) {
				currentBet = (int) GameConfig.credits;
				betResultText.setText(String.valueOf(currentBet));
				betButton.setText("BET" + "\n\n" + currentBet);
			}
			animateCounter(GameConfig.credits, 100, creditView);
		}
		gamePhase = 0;
		// With delay 0 and phase 0, after 2000 ms this shows bet, deal, deposit and cash-out.
		updateButtons(0);

		scheduler.scheduleAtFixedRate(new ConnectionStatusUpdater(this), 0L, 2L, TimeUnit.SECONDS);
		animScheduler.scheduleAtFixedRate(new ShowOnlineStatusTask(this), 0L, 100L, TimeUnit.MILLISECONDS);

		infoPanel.startAnimation(blinkAnim);
		// The gift button is hidden for the first 10 s.
		startBlinkTimer(10);

		// Only the presence of the "withbonus" key matters, not its value.
		if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("withbonus")) {
			showRewardVideo(false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The periodic tasks stop at once, while shutdown lets sends already queued still finish.
		scheduler.shutdownNow();
		animScheduler.shutdownNow();
		requests.shutdown();
		// Clears the machine's booking fields in GameConfig when the screen closes.
		GameConfig.handCode = "0";
		GameConfig.bookingId = 0;
		GameConfig.bookingTime = 0;
		GameConfig.cashoutMin = 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		GameConfig.currentActivity = Play.class.getSimpleName();
		rewardedAd.resume(this);
		volumeButton.setImageResource(GameConfig.soundOn ? R.drawable.ic_volume : R.drawable.ic_mute);
	}

	@Override
	public void onPause() {
		rewardedAd.pause(this);
		super.onPause();
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		rewardClaimed = false;
	}

	public final void showText(TextView view, String text, int color) {
		// The old text clears and the background turns black at once. DelayedTextTask then fills
		// in the new text.
		view.setText(R.string.empty_string);
		view.setBackgroundColor(getResources().getColor(R.color.black));
		runOnUiThread(new DelayedTextTask(this, view, text, color));
	}

	// Hides every button, then after the delay shows the ones the game phase allows
	public void updateButtons(int delay) {
		final Button[] buttons = {betButton, dealButton, drawButton, takeScoreButton, highButton,
				lowButton, halfButton, getDoubleButton, depositButton, cashoutButton};
		for (Button b : buttons) {
			b.setVisibility(View.GONE);
		}
		// A positive delay wins. Otherwise the phase picks it, and phase 0 also zeroes the win and
		// tick delays.
		if (delay > 0) {
			delayMillis = delay;
		} else if (gamePhase == 0) {
			delayMillis = 2000;
			winDelayMillis = 0;
			tickDelayMillis = 0;
		} else if (gamePhase == 1) {
			delayMillis = 10;
		} else if (gamePhase >= 2) {
			delayMillis = 100;
		}
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// One character per button: 1 visible, 0 gone, i invisible
				String bet = "1100000011", doubleUp = "0001111100";
				// The get-double button shows only while retries remain.
				String gamble = doubleEngine.doubleCount < doubleEngine.maxDoubles ? "1" : "0";
				String shown;
				switch (gamePhase) {
					case -1:
						shown = "0000000010";
						break;
					case 2:
						shown = "i010000000";
						break;
					case 3:
						// After a draw a win offers the double-up, and no win offers the bet.
						shown = gameState.winValue > 0 ? doubleUp : bet;
						break;
					case 4:
					case 5:
						// A stake that has not fallen keeps the double-up buttons.
						shown = doubleEngine.previousStake <= doubleEngine.stake ? doubleUp : bet;
						break;
					case 6:
						shown = "0001110" + gamble + "00";
						break;
					case 8:
						shown = "000111" + (doubleDisabled ? "0" : "1") + gamble + "00";
						break;
					default:
						shown = bet;
				}
				for (int i = 0; i < buttons.length; i++) {
					char c = shown.charAt(i);
					buttons[i].setVisibility(c == '1' ? View.VISIBLE : c == 'i' ? View.INVISIBLE : View.GONE);
				}
			}
		}, delayMillis);
	}

	// Pays the double game's poker bonus once the fifth double card is shown
	public final void applyBonus() {
		// The map is cleared when slot 1 is set. A null means no fifth card this round, so -1 is
		// stored and nothing is scored or sent.
		Integer fifth = doubleEngine.buttonIndexMap.get(btnDoubleCard5);
		if (fifth == null) {
			doubleEngine.handValues[4] = -1;
			return;
		}
		doubleEngine.handValues[4] = fifth;
		doubleEngine.evaluateHand(currentBet, doubleEngine.handValues, false);
		// A double hand of a type below 10 pays. With doubleLastResult set, it pays the engine's
		// bonusAmount, takes that from mpo and times the dialog at 5000 ms. Otherwise it pays a
		// fixed 1000 at 2000 ms.
		if (doubleEngine.handType < 10) {
			if (doubleEngine.doubleLastResult) {
				gameState.pendingWin += doubleEngine.bonusAmount;
				mpo -= doubleEngine.bonusAmount;
				delayMillis = 5000;
			} else {
				doubleEngine.bonusAmount = 1000;
				gameState.pendingWin += doubleEngine.bonusAmount;
				delayMillis = 2000;
			}
			tickDelayMillis = 1000;
			winDelayMillis = 1000;
			// The credit counter uses delayMillis before showWinDialog zeroes it.
			animateCounter(gameState.pendingWin, delayMillis, creditView);
			showWinDialog("! *** BONUS *** !", getString(doubleEngine.handNames[doubleEngine.handType]), doubleEngine.bonusAmount);
		}
		// Sent whether or not a bonus paid, as long as a fifth card exists.
		connectAndSend("sendHandResults", 5, gameState.pendingWin, currentBet, doubleEngine.bonusAmount, doubleEngine.handType,
				doubleEngine.indexOfCard(doubleEngine.handValues[0]), doubleEngine.indexOfCard(doubleEngine.handValues[1]),
				doubleEngine.indexOfCard(doubleEngine.handValues[2]), doubleEngine.indexOfCard(doubleEngine.handValues[3]),
				doubleEngine.indexOfCard(doubleEngine.handValues[4]), gamePhase, gameState.fullHouseBonus, doubleEngine.effort);
		// Cleared after the report, so each bonus check starts from false and 0.
		doubleEngine.doubleLastResult = false;
		doubleEngine.bonusAmount = 0;
	}

	public final boolean connectAndSend(String message, int state, long balance, int amount, int winType,
			int wonPrice, int c1, int c2, int c3, int c4, int c5, int handState, int superBonusX, int dealCount) {
		// The status reads "connecting" and the buttons give way to the connection layout until
		// other code changes them. Requests leave in call order.
		GameConfig.internetStatus = "connecting";
		requests.execute(new SendResultsRunnable(this, message, state, balance, amount, winType, wonPrice,
				c1, c2, c3, c4, c5, handState, superBonusX, dealCount));
		buttonsLayout.setVisibility(View.GONE);
		connectionLayout.setVisibility(View.VISIBLE);
		GameConfig.openScreen(this, "play");
		// Always true.
		return true;
	}

	public final void showWinDialog(String title, String message, int winAmount) {
		View layout = getLayoutInflater().inflate(R.layout.bonusdisplay, null);
		TextView winTitleText = (TextView) layout.findViewById(R.id.txtWinDesc);
		TextView winAmountText = (TextView) layout.findViewById(R.id.txtWinAmount);
		TextView winMessageText = (TextView) layout.findViewById(R.id.txtWinMessage);
		winTitleText.setTypeface(typeface);
		winAmountText.setTypeface(typeface);
		winMessageText.setTypeface(typeface);
		// The formatted amount appears both in the title and in the amount view.
		winTitleText.setText(title + "\n" + formatNumber(winAmount));
		winAmountText.setText(formatNumber(winAmount));
		winMessageText.setText(message);
		final AlertDialog alert = new AlertDialog.Builder(this).setView(layout).setCancelable(false).create();
		alert.show();
		// Counts the shown amount down to 0 over delayMillis.
		animateCounter(0L, delayMillis, winAmountText);
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				alert.cancel();
			}
		}, winDelayMillis + delayMillis + tickDelayMillis);
		delayMillis = 0;
		tickDelayMillis = 0;
		winDelayMillis = 0;
	}

	public void clearDoubleText(int state) {
		TextView[] texts = {dc1Text, dc2Text, dc3Text, dc4Text, dc5Text};
		// State 0 clears all five texts. Otherwise only slots 2 to 5 get the engine's lastMessage,
		// and slot 1 gets nothing.
		if (state == 0) {
			for (TextView t : texts) {
				t.setText("");
			}
		} else if (doubleEngine.handSize >= 2 && doubleEngine.handSize <= 5) {
			texts[doubleEngine.handSize - 1].setText(doubleEngine.lastMessage);
		}
	}

	public final String formatNumber(long value) {
		// Groups with commas, for example 1234567 becomes "1,234,567".
		return NumberFormat.getNumberInstance(Locale.US).format(value);
	}

	public final void requestCashout(boolean force) {
		// The phase changes to 10 even when the cash-out is refused.
		gamePhase = 10;
		if (force) {
			cashOut(true);
		} else if (gameState.pendingWin > GameConfig.cashoutMin) {
			new AlertDialog.Builder(this)
					.setMessage("Are you sure you want to continue?")
					.setCancelable(false)
					.setTitle("Cashout?")
					.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
						@Override
						public void onClick(android.content.DialogInterface dialog, int id) {
							cashOut(true);
							playSound(R.raw.collectchips, 1, getApplicationContext());
						}
					})
					.setNegativeButton("No", null)
					.show();
		} else {
			playSound(R.raw.youloose, 1, getApplicationContext());
			Toast.makeText(getBaseContext(), "Cash Out Not Available", Toast.LENGTH_SHORT).show();
		}
	}

	// Sends the double cards shown so far to the server
	public final void syncDoubleCards() {
		Button[] cards = {btnDoubleCard1, btnDoubleCard2, btnDoubleCard3, btnDoubleCard4};
		for (int i = 0; i < 4; i++) {
			// Slots without a card are sent as -1. handValues[4] is left as applyBonus or the
			// round rollover set it.
			Integer card = doubleEngine.buttonIndexMap.get(cards[i]);
			doubleEngine.handValues[i] = card != null ? card : -1;
		}
		// State 5 with the stake as the amount and hand type 0.
		connectAndSend("sendHandResults", 5, gameState.pendingWin, currentBet, (int) doubleEngine.stake, 0,
				doubleEngine.indexOfCard(doubleEngine.handValues[0]), doubleEngine.indexOfCard(doubleEngine.handValues[1]),
				doubleEngine.indexOfCard(doubleEngine.handValues[2]), doubleEngine.indexOfCard(doubleEngine.handValues[3]),
				doubleEngine.indexOfCard(doubleEngine.handValues[4]), gamePhase, gameState.fullHouseBonus, doubleEngine.effort);
	}

	public final void saveScore(Context context, String handName, long win) {
		// The result task runs 400 ms later on this thread's looper.
		new Handler().postDelayed(new HandResultTask(this, handName, context, win), 400L);
	}

	public void setDoubleCard(int slot, int drawableId, boolean cascade) {
		Button[] cards = {btnDoubleCard1, btnDoubleCard2, btnDoubleCard3, btnDoubleCard4, btnDoubleCard5};
		Animation[] anims = {card1Anim, card2Anim, card3Anim, card4Anim, card5Anim};
		// Slot numbers run from 1 to 5. Slot 1 starts a new round, so the earlier round's cards
		// drop out of the map that applyBonus and syncDoubleCards read.
		if (slot == 1) {
			doubleEngine.buttonIndexMap.clear();
		}
		cards[slot - 1].setBackgroundResource(drawableId);
		doubleEngine.buttonIndexMap.put(cards[slot - 1], drawableId);
		cards[slot - 1].startAnimation(anims[slot - 1]);
		Log.d("DOUBLE SMALL VALUE", doubleEngine.currentSmall + " " + doubleEngine.newSmall);
		// Every card shown triggers a sync send.
		syncDoubleCards();
	}

	public final void playSound(int resId, final int playcount, Context context) {
		// With sound off nothing is created.
		if (!GameConfig.soundOn) {
			return;
		}
		mediaPlayer = MediaPlayer.create(context, resId);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public int played = 0;

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Plays playcount times in all, then releases. With playcount 1, the first
				// completion releases it at once.
				if (played < playcount - 1) {
					mp.start();
					played++;
				} else {
					mp.release();
				}
			}
		});
		mediaPlayer.start();
	}

	// reset: the bonus pots start again from their base values; otherwise the full house pot
	// grows by the bet and all three pots are shown
	public final void updateJackpots(boolean reset) {
		if (reset) {
			gameState.fullHouseBonus = 10000;
			gameState.fourOfAKindBonus = 99999;
			gameState.straightFlushBonus = 150000;
		} else {
			// The full-house pot grows by the bet while it stays under 100000. For example, 99,800
			// + 250 = 100,050 sends it back to 10000.
			if (gameState.fullHouseBonus + currentBet < 100000) {
				gameState.fullHouseBonus = gameState.fullHouseBonus + currentBet;
			} else {
				gameState.fullHouseBonus = 10000;
			}
			animateCounter(gameState.fullHouseBonus, 0, fullHouseBonusText);
			animateCounter(gameState.straightFlushBonus, 2000, straightFlushBonusText);
			animateCounter(gameState.fourOfAKindBonus, 2000, fourKindBonusText);
		}
	}

	public final void resetDoubleCards() {
		coverCards(btnDoubleCard1, btnDoubleCard2, btnDoubleCard3, btnDoubleCard4, btnDoubleCard5);
	}

	// Turns five cards face down
	public final void coverCards(Button... cards) {
		Animation[] anims = {card1Anim, card2Anim, card3Anim, card4Anim, card5Anim};
		// Reads five buttons, so fewer than five throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 5; i++) {
			cards[i].setBackgroundResource(R.drawable.cardback);
			cards[i].startAnimation(anims[i]);
		}
	}

	public final void clearHoldText() {
		for (TextView t : new TextView[]{hold1Label, hold2Label, hold3Label, hold4Label, hold5Label}) {
			t.setText("");
		}
	}

	public final void clearHighlights() {
		for (TextView t : new TextView[]{twoPairHighlight, threeKindHighlight, straightHighlight,
				flushHighlight, fullHouseHighlight, fourKindHighlight, straightFlushHighlight,
				royalFlushHighlight, twoPairPayout, threeKindPayout, straightPayout, flushPayout,
				fullHousePayout, fourKindPayout, straightFlushPayout, royalFlushPayout}) {
			t.setBackgroundColor(0);
		}
	}

	// Keeps the gift button hidden for the given number of seconds
	public void startBlinkTimer(int seconds) {
		if (GameConfig.packageName.equals("com.eb.poker2")) {
			// Runs seconds × 1000 + 1000 ms, so 10 gives 11000 ms. It hides the button on every
			// tick and shows it with the gift animation at the end.
			new CountDownTimer(seconds * 1000 + 1000, 1000L) {
				@Override
				public void onTick(long millisUntilFinished) {
					infoPanel.setVisibility(View.GONE);
				}

				@Override
				public void onFinish() {
					infoPanel.setVisibility(View.VISIBLE);
					infoPanel.startAnimation(giftAnimation);
				}
			}.start();
		}
	}

	// Updates the pay table values for the current bet
	public final void updateJackpotLabels() {
		// Payouts are fixed multiples of the bet. A bet of 250 shows 500 for two pair and 125000
		// for a royal flush.
		animateCounter(currentBet * 2, 500, twoPairPayout);
		animateCounter(currentBet * 3, 500, threeKindPayout);
		animateCounter(currentBet * 5, 500, straightPayout);
		animateCounter(currentBet * 7, 500, flushPayout);
		animateCounter(currentBet * 10, 500, fullHousePayout);
		animateCounter(currentBet * 60, 500, fourKindPayout);
		animateCounter(currentBet * 150, 500, straightFlushPayout);
		animateCounter(currentBet * 500, 500, royalFlushPayout);
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		rewardClaimed = false;
		Toast.makeText(this, "No Rewards available, please check again later ", Toast.LENGTH_LONG).show();
		infoPanel.setVisibility(View.VISIBLE);
	}

	public final void animateCounter(long value, int duration, TextView view) {
		// The count always runs on the UI thread, whatever thread calls this.
		runOnUiThread(new CountUpTask(this, view, value, duration));
	}

	@Override
	public void onRewardedVideoAdOpened() {
		logEventFrom(this, 3, 2);
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		super.onActivityResult(requestCode, responseCode, data);
		// The share dialog's callback gets its results only through this forward.
		callbackManager.onActivityResult(requestCode, responseCode, data);
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setMessage("Are you sure you want to leave this machine ?")
				.setCancelable(false)
				.setTitle("Leave Machine?")
				.setPositiveButton("Yes", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(android.content.DialogInterface dialog, int id) {
						// No dialog here. The state 9 report and the login are queued after the
						// sends made by cashOut.
						cashOut(false);
						sendMessage(Play.this, "sendHandResults", true, 9, 0L, 0, 0, 0, -1, -1, -1, -1, -1,
								gamePhase, gameState.fullHouseBonus, gameState.dealCount);
						GameConfig.credits = 0L;
						gameState.pendingWin = 0;
						GameConfig.sessionHandCount = 0;
						GameConfig.sessionWinCount = 0;
						GameConfig.multiplierPaid = 0.0;
						GameConfig.machineSession = "";
						sendMessage(Play.this, "requestlogin", true, 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
						finish();
					}
				})
				.setNegativeButton("No", null)
				.show();
	}

	@Override
	public void onRewardedVideoCompleted() {
	}

	@Override
	public void onRewardedVideoStarted() {
		// Cleared at start, load and failure, so only an onRewarded call after the video starts
		// makes a close pay out.
		rewardClaimed = false;
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		rewardClaimed = false;
		if (rewardedAd.isLoaded()) {
			rewardedAd.show();
		}
	}

	@Override
	public void onRewarded(RewardItem reward) {
		rewardClaimed = true;
		// Coins are the reward amount times GameConfig.stage.
		freeCoins = reward.getAmount() * GameConfig.stage;
		Toast.makeText(this, "Bonus Claimed : " + freeCoins + " Coins", Toast.LENGTH_LONG).show();
		logEventFrom(this, 3, 1);
	}
}
