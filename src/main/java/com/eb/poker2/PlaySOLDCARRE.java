/*
 * Runs one video poker machine screen: a five-card deal and draw that the HoldState engine scores,
 * then an optional high/low double game that JokerDoubleEngine plays over a row of five double
 * cards. The click listeners wired in onCreate drive play through the static helpers and the
 * instance methods. Each result goes to the server through sendRequest, which queues a
 * SoldCarreRequestTask on a single-thread executor and swaps the button row for the connection
 * layout. Durations pass through the shared fields delayMs, pauseMs and extraDelayMs: callers set
 * them before calling showBonusDialog, animateCredit or updateButtonVisibility, and some of those
 * methods reset them. gameStage decides which buttons updateButtonVisibility reveals, and the
 * credits live in the machine's balance until cashOut moves them into GameConfig.netCredits.
 */
package com.eb.poker2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import android.view.LayoutInflater;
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

import app.poker.BetIncreaseListener;
import app.poker.BonusAdCallback;
import app.poker.BookMachineConfirmListener;
import app.poker.CardFlipRunnable;
import app.poker.CardHoldToggle0Listener;
import app.poker.CardHoldToggle1Listener;
import app.poker.CardHoldToggle2Listener;
import app.poker.CardHoldToggle3Listener;
import app.poker.CardHoldToggle4Listener;
import app.poker.CashoutListener;
import app.poker.ClearAnimationsTask;
import app.poker.ConfirmDialogListener;
import app.poker.ConnectionStatusRunnable;
import app.poker.ConnectionVisibilityRunnable;
import app.poker.DialogDismissListener;
import app.poker.DrawButtonListener;
import app.poker.GameConfig;
import app.poker.HideOverlayListener;
import app.poker.HighBetListener;
import app.poker.HoldAnimationOneTask;
import app.poker.HoldAnimationThreeTask;
import app.poker.HoldAnimationTwoTask;
import app.poker.JokerDoubleEngine;
import app.poker.ResetCardBackgroundTask;
import app.poker.ServerClient;
import app.poker.SoldCarreCallback;
import app.poker.SoldCarreCardFlashTask;
import app.poker.SoldCarreDailyBonusClick;
import app.poker.SoldCarreEnableRunnable;
import app.poker.SoldCarreRequestTask;
import app.poker.SoldcarreBookMachineListener;
import app.poker.SoldcarreCollectListener;
import app.poker.SoldcarreDealListener;
import app.poker.SoldcarreGambleListener;
import app.poker.SoldcarreLowClickListener;
import app.poker.SoldcarreNewHandListener;
import app.poker.SoundToggleListener;
import app.poker.engine.HoldState;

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
 * The "SOLD CARRE" machine: the Super Bonus table and double-up game, where four of a kind pays
 * its bonus inside the hand's win.
 */
public class PlaySOLDCARRE extends AppCompatActivity implements RewardedVideoAdListener {

	/**
	 * Views bound by findViewById in onCreate; they stay null until onCreate has run, so any
	 * method that touches them needs it first.
	 */
	public TextView netCreditsText, noticeText, betResultText, betLabelText, winCardText, creditText, creditLabelText;
	/**
	 * holdLabels line up with card1Button to card5Button, and doubleTexts with doubleButtons.
	 * rowLabels and rowTexts hold the eight pay table rows from two pair up to royal flush, the
	 * same order that showDelayedWinMessage and updateJackpotLabels index by.
	 */
	public TextView[] holdLabels, doubleTexts, rowLabels, rowTexts;
	public Button betOneButton, drawButton, dealButton, halfButton, depositButton, cashoutButton;
	public Button highButton, lowButton, takeScoreButton, getDoubleButton, bookMachineButton;
	public Button card1Button, card2Button, card3Button, card4Button, card5Button;
	/**
	 * The five double game card slots; setDoubleCard puts slot n at index n - 1.
	 */
	public Button[] doubleButtons;
	public FloatingActionButton floatingActionButton;
	public ImageButton volumeButton;
	public LinearLayout handLayout, doubleGameLayout, playDisplayLayout, doubleDisplayLayout, connectionLayout, buttonsLayout;
	public RelativeLayout mainLayout;
	public AdView adView;

	public TextView twoPairText, threeKindText, straightText, flushText, fullHouseText,
			fourKindText, straightFlushText, royalFlushText;
	public TextView twoPairLabel, threeKindLabel, straightLabel, flushLabel, fullHouseLabel,
			fourKindLabel, straightFlushLabel, royalFlushLabel;
	public TextView fullHouseBonusText, straightFlushBonusText, fourKindBonusText, fourKindSelectedText;
	public TextView fullHouseBonusLabel, straightFlushBonusLabel;

	/**
	 * Five separate Animation objects loaded from one resource, so every card runs its own copy;
	 * the deal, setDoubleCard and resetDoubleCards index them by card position.
	 */
	public Animation card1Animation, card2Animation, card3Animation, card4Animation, card5Animation;
	public Animation blinkAnimation, blink10Animation, slideInAnimation, giftAnimationAlt;

	public CallbackManager callbackManager;
	public RewardedVideoAd rewardedAd;
	public InterstitialAd interstitialAd;
	public AdRequest adRequest;
	public Typeface typeface;
	public MediaPlayer mediaPlayer;
	public CountDownTimer countdownTimer;
	/**
	 * scheduler runs ConnectionStatusRunnable every 2 seconds and animScheduler runs
	 * ConnectionVisibilityRunnable every 100 ms; onDestroy shuts both down.
	 */
	public ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(5);
	public ScheduledExecutorService animScheduler = Executors.newScheduledThreadPool(5);

	/**
	 * A one-slot holder for the ServerClient that onRewardedVideoAdClosed creates to record free
	 * coins.
	 */
	public final ServerClient[] eventStores = new ServerClient[1];
	public ServerClient eventBuffer = new ServerClient();
	// One request at a time: the requests share eventBuffer and must reach the server in order.
	public ExecutorService requests = Executors.newSingleThreadExecutor();
	public String logTag = "PlaySOLDCARRE";
	/**
	 * Shared timings in milliseconds. delayMs is the main wait or count length, pauseMs is the
	 * start delay animateCredit gives its counters, and showBonusDialog stays open for the sum of
	 * all three and then zeroes them. Many methods overwrite these fields, so each reader sees
	 * whatever the last writer left.
	 */
	public int delayMs = 1000, pauseMs = 3000, extraDelayMs = 3000;
	/**
	 * Refreshed from GameConfig.multiplierPaid on every deal and floored at zero; dealHand and
	 * playDouble receive it, and applyBonus subtracts a paid double bonus from it.
	 */
	public double mpoValue = 0.0;
	/**
	 * The five card values dealHand returns on a deal; the draw scores these and reports them to
	 * the server.
	 */
	public int[] handCards = new int[5];
	public int[] doubleCards;
	/**
	 * rewardClaimed is set only by onRewarded and decides in onRewardedVideoAdClosed whether coins
	 * are recorded; halfUsed hides the half button at stage 8.
	 */
	public boolean rewardClaimed = false, halfUsed = false, busy = false;
	public int freeCoins = 0;
	/**
	 * minBet is also the opening bet. cashoutLimit caps the double game win: playHand forces take
	 * score and a cash out once baseWin passes it.
	 */
	public int minBet = 250, maxBet = 5000, betStep = 500, cashoutLimit = 1000000;
	// The listeners name each engine in more than one way; the names share one object each
	public HoldState machine = new HoldState(), gameState = machine;
	public JokerDoubleEngine hand = new JokerDoubleEngine(), engine = hand, engineData = hand;
	/**
	 * Lowered in onCreate to the credits when they are below minBet; updateJackpotLabels
	 * multiplies it into the pay table and updateJackpots adds it to the full house meter.
	 */
	public int currentBet = minBet;
	/**
	 * Stages read here: -1 after a cash out (deposit only), 0 at the idle table, 2 (draw only), 3
	 * (double buttons if the hand won), 4 and 5 (double buttons while pendingWin does not exceed
	 * baseWin), 6 and 8 (double buttons), and 10, which cashOutPrompt sets.
	 */
	public int gameStage = 0;

	// After a winning draw: opens the double game on the hand's win, else back to the table
	public static void handleDealResult(PlaySOLDCARRE context, Boolean start) {
		if (start) {
			// Resets delayMs to the one-second default before the double game starts.
			context.delayMs = 1000;
			// Clears the double engine and its last message, so clearDoubleText(1) has nothing
			// stale to show in the new row.
			context.hand.reset();
			context.hand.lastMessage = "";
			context.clearDoubleText(0);
			context.resetDoubleCards();
			context.mainLayout.setBackgroundResource(R.drawable.gradient_back2);
			context.handLayout.setVisibility(View.GONE);
			context.playDisplayLayout.setVisibility(View.GONE);
			context.doubleGameLayout.setVisibility(View.VISIBLE);
			context.doubleDisplayLayout.setVisibility(View.VISIBLE);
			// The double game stakes the hand's win; baseWin starts equal to machine.winAmount.
			context.hand.baseWin = context.machine.winAmount;
			context.showDelayedWinMessage(context.getBaseContext(),
					context.machine.getHandName(context.getBaseContext()), context.hand.baseWin);
			// Choice "g" is never passed to checkDouble in playHand, and -1 is passed as the
			// previous card because none came before. The first entry of the returned array is the
			// drawable shown in the slot numbered hand.handSize.
			context.doubleCards = context.hand.playDouble(context.mpoValue, "g", -1, context.currentBet);
			context.setTextWithColor(context.winCardText, "Win: " + context.hand.baseWin,
					context.getResources().getColor(R.color.green));
			context.setDoubleCard(context.hand.handSize, context.doubleCards[0]);
		} else {
			context.resetToMainView();
		}
	}

	public static void performDealOrDraw(PlaySOLDCARRE context, String action) {
		// Zeroes both delays so the counters start at once, unless a bonus below raises them.
		context.pauseMs = 0;
		context.extraDelayMs = 0;
		context.delayMs = 1000;
		context.runOnUiThread(new ClearAnimationsTask(context));

		// Any action other than "deal" takes the draw branch.
		if (action.equals("deal")) {
			context.playSound(R.raw.pokerbutton, 1, context.getApplicationContext());
			context.machine.reset();
			// Deal and draw make the same dealHand call with the same arguments; only debugMode
			// differs between them, true on the deal and false on the draw.
			context.machine.debugMode = true;
			context.updateHoldButtons();
			// A negative multiplier from GameConfig is clamped to 0.0 before the deal uses it.
			context.mpoValue = GameConfig.multiplierPaid;
			if (context.mpoValue < 0.0) {
				context.mpoValue = 0.0;
			}
			// Any mode but "superbonus" folds the four of a kind bonus into the win
			context.handCards = context.machine.dealHand(context.currentBet, context.mpoValue, "soldcarre");

			// Every card goes face down and plays its own animation; CardFlipRunnable runs 100 ms
			// later to turn the deal over.
			Button[] cards = {context.card1Button, context.card2Button, context.card3Button,
					context.card4Button, context.card5Button};
			Animation[] anims = {context.card1Animation, context.card2Animation, context.card3Animation,
					context.card4Animation, context.card5Animation};
			for (int i = 0; i < 5; i++) {
				cards[i].setBackgroundResource(R.drawable.cardback);
				cards[i].startAnimation(anims[i]);
			}
			new Handler().postDelayed(new CardFlipRunnable(context), 100L);
			context.clearHoldText();
			context.clearHighlights();
			// Zeroing baseWin keeps the previous double game win from carrying into the new hand.
			context.hand.baseWin = 0L;
			context.setTextWithColor(context.winCardText, context.getString(R.string.newhand),
					context.getResources().getColor(R.color.blue_poker_table));
		} else {
			context.playSound(R.raw.pokerbutton2, 1, context.getApplicationContext());
			context.machine.debugMode = false;
			context.machine.dealHand(context.currentBet, context.mpoValue, "soldcarre");

			// Five tasks posted at 0, 100, 200, 300 and 400 ms, so the reveal steps run in that
			// order.
			new Handler().postDelayed(new ResetCardBackgroundTask(context), 0L);
			new Handler().postDelayed(new HoldAnimationOneTask(context), 100L);
			new Handler().postDelayed(new HoldAnimationTwoTask(context), 200L);
			new Handler().postDelayed(new HoldAnimationThreeTask(context), 300L);
			new Handler().postDelayed(new SoldCarreCardFlashTask(context), 400L);

			// Scoring the hand fills handRank, winAmount and bonusWin, which everything below
			// reads.
			context.machine.evaluateHand(3, context.handCards);
			String handName = context.machine.getHandName(context);
			// A bonus hand lengthens the timings so the credit count and the blinking last. Each
			// of the three bonus types counts its meter down to 0, over 30 s for full house and 60
			// s for the other two, and updateJackpots(true) then puts every meter back to its seed
			// value.
			if (context.machine.bonusWin > 0) {
				context.delayMs = 10000;
				context.pauseMs = 2000;
				context.extraDelayMs = 2000;
				context.animateCredit(context.machine.getBalance(), 10000, context.creditText);
				context.creditText.startAnimation(context.blink10Animation);
				if (handName.equals(context.getString(R.string.full_house))) {
					context.animateCredit(0L, 30000, context.fullHouseBonusText);
					context.fullHouseBonusText.startAnimation(context.blink10Animation);
					context.fullHouseBonusLabel.startAnimation(context.blink10Animation);
				} else if (handName.equals(context.getString(R.string.straight_flush))) {
					context.animateCredit(0L, 60000, context.straightFlushBonusText);
					context.straightFlushBonusText.startAnimation(context.blink10Animation);
					context.straightFlushBonusLabel.startAnimation(context.blink10Animation);
				} else if (handName.equals(context.getString(R.string.four_of_a_kind))) {
					context.animateCredit(0L, 60000, context.fourKindBonusText);
					context.fourKindSelectedText.startAnimation(context.blink10Animation);
					context.fourKindBonusText.startAnimation(context.blink10Animation);
				}
				context.updateJackpots(true);
			}
			context.setTextWithColor(context.winCardText, handName,
					context.getResources().getColor(R.color.red_border));
			context.showDelayedWinMessage(context, handName, (long) context.machine.winAmount);
			// Every rank except 10 schedules SoldCarreEnableRunnable, and doing so replaces
			// delayMs with 2000.
			if (context.machine.handRank != 10) {
				context.delayMs = 2000;
				new Handler().postDelayed(new SoldCarreEnableRunnable(context), context.delayMs);
			}
		}

		// Draw reports the result, deal reports the bet
		boolean draw = action.equals("draw");
		// Each card value is turned into its deck index with indexOfCard before it is sent.
		int[] cards = new int[5];
		for (int i = 0; i < 5; i++) {
			cards[i] = context.machine.indexOfCard(context.handCards[i]);
		}
		// Sent as state 5: the deal reports the bet with a win and rank of zero, and the draw
		// reports a zero bet with the win and the rank.
		context.sendRequest("sendHandResults", 5, context.machine.getBalance(), draw ? 0 : context.currentBet,
				draw ? context.machine.winAmount : 0, draw ? context.machine.handRank : 0,
				cards[0], cards[1], cards[2], cards[3], cards[4],
				context.gameStage, context.machine.fullHouseBonus, context.machine.dealCount);

		// Worked sums: a plain draw of any rank but 10 waits 2000 + 0 + 0 = 2000 ms before buttons
		// return. A bonus draw waits 2000 + 2000 + 2000 = 6000 ms, or 14000 ms when the rank is 10
		// and delayMs stays at 10000. A deal waits 1000 ms.
		context.updateButtonVisibility(context.delayMs + context.pauseMs + context.extraDelayMs);
	}

	public static void showBookMachineDialog(PlaySOLDCARRE context) {
		// The dialog cannot be cancelled, so the player has to pick: "Yes" hands discardHand to
		// BookMachineConfirmListener, and "No" closes the dialog without other action.
		new AlertDialog.Builder(context)
				.setMessage("Booking time is 1 Hour\n\nNotice:\nCurrent Hand will be Discarded !\nAre you sure you want to continue?")
				.setCancelable(false)
				.setTitle("Book Machine '" + GameConfig.handCode + "'")
				.setIcon(R.drawable.ic_reserved)
				.setPositiveButton("Yes", new BookMachineConfirmListener(context::discardHand))
				.setNegativeButton("No", null)
				.show();
	}

	// Plays one step of the double game; choice is "g", "h" or "l"
	public void playHand(String choice) {
		// previousCard is taken before doubleCards is replaced, so any comparison uses the card
		// that was on show.
		hand.effort = 0;
		delayMs = 1000;
		int previousCard = doubleCards[0];
		int size = hand.handSize;
		// Within a row, a slot is redrawn until doubleCount reaches maxDoubles, and only then does
		// play move to the next slot. Example with maxDoubles 1 and handSize 2: the first call
		// raises doubleCount to 1 and redraws slot 2, and the next call moves to slot 3 and resets
		// doubleCount to 0.
		if (size < 5) {
			if (hand.doubleCount < hand.maxDoubles) {
				hand.doubleCount = hand.doubleCount + 1;
			} else {
				hand.handSize = size + 1;
				hand.doubleCount = 0;
			}
			// Writes the previous step's lastMessage under the current slot before the new card
			// replaces it.
			clearDoubleText(1);
			doubleCards = hand.playDouble(mpoValue, choice, previousCard, currentBet);
			setDoubleCard(hand.handSize, doubleCards[0]);
		}
		// Once the fifth slot is reached, slot 5 gets a card and the counters go back to slot 1
		// with maxDoubles 1.
		if (hand.handSize == 5) {
			delayMs = 1000;
			doubleCards = hand.playDouble(mpoValue, choice, previousCard, currentBet);
			setDoubleCard(5, doubleCards[0]);
			hand.handSize = 1;
			hand.doubleCount = 0;
			hand.maxDoubles = 1;
			// Runs after delayMs (1000 ms): the fifth card value moves into the first position,
			// the other four become -1, and the row is redrawn from slot 1.
			new Handler().postDelayed(() -> {
				// The last card opens the next round
				hand.handCardValues = new int[]{hand.handCardValues[4], -1, -1, -1, -1};
				resetDoubleCards();
				setDoubleCard(hand.handSize, doubleCards[0]);
				clearDoubleText(0);
			}, delayMs);
		}
		// Only high and low stake the win. pendingWin snapshots baseWin, and a result at least as
		// large as that snapshot counts as a win; a smaller one shows the loss and returns to the
		// table 2 seconds later with every card face down.
		if (choice.equals("h") || choice.equals("l")) {
			hand.pendingWin = hand.baseWin;
			long result = hand.checkDouble(choice, doubleCards[0]);
			long previousWin = hand.pendingWin;
			// applyBonus runs between checkDouble and the result display, so a bonus on the fifth
			// double card is credited and reported in the same step.
			applyBonus();
			if (result >= previousWin) {
				setTextWithColor(winCardText, "YOU WIN: " + hand.baseWin, getResources().getColor(R.color.green));
				showDelayedWinMessage(getBaseContext(), machine.getHandName(getBaseContext()), hand.baseWin);
				delayMs = 1000;
			} else {
				showDelayedWinMessage(getBaseContext(), machine.getHandName(getBaseContext()), hand.baseWin);
				delayMs = 2000;
				setTextWithColor(winCardText, "New Hand in 2 sec", getResources().getColor(R.color.red_border));
				clearHoldText();
				new Handler().postDelayed(() -> {
					resetToMainView();
					Button[] cards = {card1Button, card2Button, card3Button, card4Button, card5Button};
					for (Button card : cards) {
						card.setBackgroundResource(R.drawable.cardback);
					}
				}, delayMs);
			}
		}
		// Example with cashoutLimit at 1,000,000: a baseWin of 1,000,001 clicks take score and
		// then calls cashOutPrompt(true), which cashes out at once.
		if (hand.baseWin > cashoutLimit) {
			takeScoreButton.performClick();
			cashOutPrompt(true);
		}
		updateButtonVisibility(delayMs);
	}

	public final boolean cashOut(Boolean showDialog) {
		if (showDialog) {
			// With the dialog, the count runs 5000 ms after a 2000 ms start delay, and
			// showBonusDialog closes it after 2000 + 5000 + 1000 = 8000 ms.
			delayMs = 5000;
			extraDelayMs = 1000;
			pauseMs = 2000;
			showBonusDialog("Machine CLose", "Cashout to play again...", (int) machine.getBalance());
		}
		// Stage -1 makes updateButtonVisibility show only the deposit button.
		gameStage = -1;
		// The requests queue in this order on the single-thread executor: login, the state 4
		// report of pendingWin plus balance, the state 8 report with a zero balance, then login
		// again.
		sendRequest("requestlogin", 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		long balance = machine.getBalance();
		sendRequest("sendHandResults", 4, machine.pendingWin + balance, 0, machine.winAmount, 0,
				-1, -1, -1, -1, -1, gameStage, machine.fullHouseBonus, machine.dealCount);
		// The balance moves into the player's net credits and both stores of credits go to zero.
		// Example: a balance of 2500 with 10000 net credits leaves 12500 net and 0 on the machine.
		GameConfig.netCredits = machine.getBalance() + GameConfig.netCredits;
		GameConfig.credits = 0L;
		machine.setBalance(0L);
		netCreditsText.setText(String.valueOf(GameConfig.netCredits));
		animateCredit(0L, 2000, creditText);
		// Blocks the calling thread for 500 ms between the two result reports.
		SystemClock.sleep(500L);
		sendRequest("sendHandResults", 8, 0L, 0, machine.winAmount, 0,
				-1, -1, -1, -1, -1, gameStage, machine.fullHouseBonus, machine.dealCount);
		GameConfig.sessionHandCount = 0;
		GameConfig.sessionWinCount = 0;
		GameConfig.multiplierPaid = 0.0;
		sendRequest("requestlogin", 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		new ServerClient().fetchLeaderboard("getrank", GameConfig.getUsername(logTag)).trim();
		updateButtonVisibility(2000);
		return true;
	}

	public final void showRewardVideo(boolean skipWifiCheck) {
		WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi counts as connected only when it is enabled and the connection has a network id
		// other than -1, which WifiManager reports when no network is joined.
		boolean wifiConnected = wifiManager.isWifiEnabled() && wifiManager.getConnectionInfo().getNetworkId() != -1;
		// Without Wi-Fi, and unless the caller skips the check, the player is asked first and no
		// ad is requested here.
		if (!wifiConnected && !skipWifiCheck) {
			new AlertDialog.Builder(this)
					.setMessage("Connect to WIFI to avoid extra network charges\nAre you sure you want to continue?")
					.setIcon(R.mipmap.ic_info)
					.setPositiveButton("Yes", new ConfirmDialogListener(this))
					.setNegativeButton("No", new DialogDismissListener(this))
					.show();
		} else {
			// Starts loading a rewarded video; it is shown now only if one is already loaded, and
			// otherwise onRewardedVideoAdLoaded shows it when loading finishes.
			rewardedAd.loadAd(getString(R.string.pokerrewardvideo),
					new AdRequest.Builder().addTestDevice("07976F8F67B103BB0FA23E071D2E3739").build());
			if (rewardedAd.isLoaded()) {
				rewardedAd.show();
			}
		}
	}

	public void resetToMainView() {
		// Swaps the double game layouts back to the hand and pay table, and puts both multipliers
		// back to 1 for the next hand.
		runOnUiThread(new ClearAnimationsTask(this));
		mainLayout.setBackgroundResource(R.drawable.gradient_back);
		handLayout.setVisibility(View.VISIBLE);
		playDisplayLayout.setVisibility(View.VISIBLE);
		doubleGameLayout.setVisibility(View.GONE);
		doubleDisplayLayout.setVisibility(View.GONE);
		machine.multiplier = 1;
		hand.superBonusValue = 1;
	}

	// Leaves the table as before a deal
	public void discardHand() {
		// The machine is reset before updateHoldButtons so the labels and offsets reflect the
		// cleared held flags. updateButtonVisibility(0) at stage 0 waits 2000 ms and then shows
		// bet, deal, deposit and cash out.
		machine.reset();
		updateHoldButtons();
		resetToMainView();
		gameStage = 0;
		updateButtonVisibility(0);
	}

	public final void updateHoldButtons() {
		// A held card shows the keep label and sits 15 pixels lower; any other card has an empty
		// label and no offset.
		Button[] cards = {card1Button, card2Button, card3Button, card4Button, card5Button};
		for (int i = 0; i < 5; i++) {
			holdLabels[i].setText(machine.held[i] ? R.string.keep : R.string.empty_string);
			cards[i].setTranslationY(machine.held[i] ? 15.0F : 0.0F);
		}
	}

	// Pays the double game bonus once the fifth double card is shown
	public final void applyBonus() {
		// cardMap is keyed by the slot Button, so a fifth slot that has not been dealt yet leaves
		// handCardValues[4] at -1 and nothing is paid.
		if (hand.cardMap.get(doubleButtons[4]) != null) {
			hand.handCardValues[4] = hand.cardMap.get(doubleButtons[4]);
			hand.evaluateHand(currentBet, hand.handCardValues, false);
			// Hands with handTypeIndex below 10 pay. If doubleLastResult is set, the engine's
			// bonusAmount is paid, taken off mpoValue and counted over 5 s; otherwise a fixed 1000
			// is paid over 2 s. Example: a 1000 bonus on a balance of 4000 counts the credit
			// display up to 5000.
			if (hand.handTypeIndex < 10) {
				if (hand.doubleLastResult) {
					machine.setBalance(machine.getBalance() + hand.bonusAmount);
					mpoValue = mpoValue - hand.bonusAmount;
					delayMs = 5000;
				} else {
					hand.bonusAmount = 1000;
					machine.setBalance(machine.getBalance() + hand.bonusAmount);
					delayMs = 2000;
				}
				extraDelayMs = 1000;
				pauseMs = 1000;
				animateCredit(machine.getBalance(), delayMs, creditText);
				showBonusDialog("! *** BONUS *** !", hand.getHandName(this), hand.bonusAmount);
			}
			// The state 5 report goes out whether or not a bonus was paid; the flag and the amount
			// are then cleared so a later call cannot pay them again.
			sendRequest("sendHandResults", 5, machine.getBalance(), currentBet, hand.bonusAmount, hand.handTypeIndex,
					hand.findCardIndex(hand.handCardValues[0]), hand.findCardIndex(hand.handCardValues[1]),
					hand.findCardIndex(hand.handCardValues[2]), hand.findCardIndex(hand.handCardValues[3]),
					hand.findCardIndex(hand.handCardValues[4]), gameStage, machine.fullHouseBonus, hand.effort);
			hand.doubleLastResult = false;
			hand.bonusAmount = 0;
		} else {
			hand.handCardValues[4] = -1;
		}
	}

	public final boolean sendRequest(String message, int state, long balance,
			int amount, int winType, int wonPrice, int requestcard1, int requestcard2,
			int requestcard3, int requestcard4, int requestcard5, int handState, int superBonusX, int dealCount) {
		// The status turns to "connecting" before the task is queued. The buttons are hidden and
		// the connection layout shown; this method never restores them.
		GameConfig.internetStatus = "connecting";
		requests.execute(new SoldCarreRequestTask(this, message, state, balance, amount, winType, wonPrice,
				requestcard1, requestcard2, requestcard3, requestcard4, requestcard5, handState, superBonusX, dealCount));
		buttonsLayout.setVisibility(View.GONE);
		connectionLayout.setVisibility(View.VISIBLE);
		return true;
	}

	public final void showBonusDialog(String title, String message, int winAmount) {
		View layout = LayoutInflater.from(this).inflate(R.layout.bonusdisplay, null);
		TextView winTitleText = (TextView) layout.findViewById(R.id.txtWinDesc);
		TextView winAmountText = (TextView) layout.findViewById(R.id.txtWinAmount);
		TextView winMessageText = (TextView) layout.findViewById(R.id.txtWinMessage);
		// The title carries the grouped amount, e.g. 150000 becomes "150,000".
		winTitleText.setText(title + "\n" + formatCredits(winAmount));
		winAmountText.setText(formatCredits(winAmount));
		winMessageText.setText(message);
		final AlertDialog alert = new AlertDialog.Builder(this).setView(layout).setCancelable(false).create();
		alert.show();
		// Counts the amount away, then closes the dialog by itself
		animateCredit(0L, delayMs, winAmountText);
		// The close delay is summed before the three fields are zeroed, so later callers start
		// from zero timings.
		new Handler().postDelayed(alert::cancel, pauseMs + delayMs + extraDelayMs);
		delayMs = 0;
		extraDelayMs = 0;
		pauseMs = 0;
	}

	public void clearDoubleText(int state) {
		// State 0 blanks all five captions. Any other state writes lastMessage into the caption of
		// slot handSize, and only from slot 2 upward, so slot 1 never gets a message.
		if (state == 0) {
			for (TextView text : doubleTexts) {
				text.setText("");
			}
		} else if (hand.handSize >= 2) {
			doubleTexts[hand.handSize - 1].setText(hand.lastMessage);
		}
	}

	public final String formatCredits(long value) {
		// Always uses US grouping, e.g. 1234567 becomes "1,234,567"; animateCredit strips these
		// commas back out to parse the number.
		return NumberFormat.getNumberInstance(Locale.US).format(value);
	}

	public final void cashOutPrompt(boolean force) {
		// A forced call cashes out at once. The check that follows then reads the zeroed balance
		// against GameConfig.cashoutMin.
		gameStage = 10;
		if (force) {
			cashOut(Boolean.TRUE);
		}
		// Only a balance above cashoutMin offers the confirmation; otherwise a sound and a toast
		// report that cash out is not available.
		if (machine.getBalance() > GameConfig.cashoutMin) {
			new AlertDialog.Builder(this)
					.setMessage("Are you sure you want to continue?")
					.setCancelable(false)
					.setTitle("Cashout?")
					.setPositiveButton("Yes", (dialog, id) -> {
						cashOut(Boolean.TRUE);
						playSound(R.raw.collectchips, 1, getApplicationContext());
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
		// Copies the first four slots from cardMap, with -1 for an empty slot; the fifth keeps
		// whatever applyBonus last stored there.
		for (int i = 0; i < 4; i++) {
			Integer card = hand.cardMap.get(doubleButtons[i]);
			hand.handCardValues[i] = card != null ? card : -1;
		}
		sendRequest("sendHandResults", 5, machine.getBalance(), currentBet, (int) hand.baseWin, 0,
				hand.findCardIndex(hand.handCardValues[0]), hand.findCardIndex(hand.handCardValues[1]),
				hand.findCardIndex(hand.handCardValues[2]), hand.findCardIndex(hand.handCardValues[3]),
				hand.findCardIndex(hand.handCardValues[4]), gameStage, machine.fullHouseBonus, hand.effort);
	}

	// Blinks the pay table row of the hand 400 ms later, shows its win there and plays the result sound
	public final void showDelayedWinMessage(final Context context, final String handName, final Long winAmount) {
		// Waits 400 ms and then runs on the UI thread. The row is found by comparing the hand name
		// with each localized row string, and a winAmount of -1 blinks the row but leaves its text
		// alone.
		new Handler().postDelayed(() -> runOnUiThread(() -> {
			int[] names = {R.string.two_pair, R.string.three_of_a_kind, R.string.straight, R.string.flush,
					R.string.full_house, R.string.four_of_a_kind, R.string.straight_flush, R.string.royal_flush};
			for (int i = 0; i < names.length; i++) {
				if (context.getResources().getString(names[i]).equals(handName)) {
					rowLabels[i].startAnimation(blinkAnimation);
					rowTexts[i].startAnimation(blinkAnimation);
					if (winAmount != -1) {
						rowTexts[i].setText(String.valueOf(winAmount));
					}
				}
			}
			// Any amount above zero plays the win sound; zero and -1 play the losing sound.
			playSound(winAmount > 0 ? R.raw.normalwin : R.raw.youloose, 1, context);
		}), 400L);
	}

	public void setDoubleCard(int slot, int drawableId) {
		Animation[] anims = {card1Animation, card2Animation, card3Animation, card4Animation, card5Animation};
		// Slot 1 starts a new row, so the card map is cleared before its first card goes in.
		if (slot == 1) {
			hand.cardMap.clear();
		}
		doubleButtons[slot - 1].setBackgroundResource(drawableId);
		hand.cardMap.put(doubleButtons[slot - 1], drawableId);
		doubleButtons[slot - 1].startAnimation(anims[slot - 1]);
		// Every card placed sends a state 5 report, so each step of the double game reaches the
		// server.
		syncDoubleCards();
	}

	public final void playSound(int resId, final int playcount, Context context) {
		// With sound off nothing is created or played.
		if (!GameConfig.soundOn) {
			return;
		}
		mediaPlayer = MediaPlayer.create(context, resId);
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public int played = 0;

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Restarts the clip until it has played playcount times and then releases it.
				// Example: playcount 1 releases on the first completion, and playcount 3 restarts
				// twice. The field holds only the newest player.
				if (played < (playcount - 1)) {
					mp.start();
					played++;
				} else {
					mp.release();
				}
			}
		});
		mediaPlayer.start();
	}

	public final void updateJackpots(boolean resetBonus) {
		// true puts the three meters back to 10000, 99999 and 150000 without redrawing them. false
		// grows the full house meter by the bet and wraps it to 10000 once it would reach 100000,
		// e.g. 95000 plus a bet of 5000 makes 100000, so it resets to 10000.
		if (resetBonus) {
			machine.fullHouseBonus = 10000;
			machine.fourOfAKindBonus = 99999;
			machine.straightFlushBonus = 150000;
		} else {
			if (machine.fullHouseBonus + currentBet < 100000) {
				machine.fullHouseBonus = machine.fullHouseBonus + currentBet;
			} else {
				machine.fullHouseBonus = 10000;
			}
			animateCredit(machine.fullHouseBonus, 0, fullHouseBonusText);
			animateCredit(machine.straightFlushBonus, 2000, straightFlushBonusText);
			animateCredit(machine.fourOfAKindBonus, 2000, fourKindBonusText);
		}
	}

	public final void resetDoubleCards() {
		Animation[] anims = {card1Animation, card2Animation, card3Animation, card4Animation, card5Animation};
		for (int i = 0; i < 5; i++) {
			// All five double slots turn face down, each with its own animation.
			doubleButtons[i].setBackgroundResource(R.drawable.cardback);
			doubleButtons[i].startAnimation(anims[i]);
		}
	}

	public final void clearHoldText() {
		for (TextView label : holdLabels) {
			label.setText("");
		}
	}

	public final void clearHighlights() {
		// Removes the highlight colour from all eight pay table rows and their labels.
		for (int i = 0; i < 8; i++) {
			rowLabels[i].setBackgroundColor(0);
			rowTexts[i].setBackgroundColor(0);
		}
	}

	// Keeps the reward button hidden for the given number of seconds
	public void startBlinkTimer(int seconds) {
		// Runs seconds * 1000 + 1000 ms, e.g. 181000 ms for 180. The button is hidden on each
		// one-second tick, then shown with the gift animation at the end.
		new CountDownTimer(seconds * 1000 + 1000, 1000L) {
			@Override
			public void onTick(long millisUntilFinished) {
				floatingActionButton.setVisibility(View.GONE);
			}

			@Override
			public void onFinish() {
				floatingActionButton.setVisibility(View.VISIBLE);
				floatingActionButton.startAnimation(giftAnimationAlt);
			}
		}.start();
	}

	public final void logEvent(int eventType, int actionId) {
		// Event pairs sent from this screen: (3, 2) when a video opens, (3, 1) when it rewards and
		// (3, 6) when it closes.
		new ServerClient().logAdStats(eventType, actionId);
	}

	// Updates the pay table values for the current bet
	public final void updateJackpotLabels() {
		// Pay table multipliers from two pair up to royal flush; a bet of 250 shows 500, 750,
		// 1250, 1750, 2500, 15000, 37500 and 125000.
		int[] pays = {2, 3, 5, 7, 10, 60, 150, 500};
		for (int i = 0; i < 8; i++) {
			animateCredit(currentBet * pays[i], 500, rowTexts[i]);
		}
	}

	// Counts the number shown in the view to the target, after pauseMs
	public final void animateCredit(final long target, final int duration, final TextView view) {
		runOnUiThread(() -> {
			// The view must hold a plain or US-grouped integer, because its text is the start
			// value once the commas are removed; when it already equals the target, nothing runs.
			int start = Integer.parseInt(view.getText().toString().replace(",", ""));
			if (start == target) {
				return;
			}
			ValueAnimator animator = ValueAnimator.ofInt(start, (int) target);
			animator.setDuration(duration);
			animator.setStartDelay(pauseMs);
			animator.addUpdateListener(animation -> view.setText(formatCredits((int) animation.getAnimatedValue())));
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// The end listener writes the exact target, so the final text is correct even
					// where the animated steps were rounded.
					view.setText(formatCredits(target));
				}
			});
			animator.start();
		});
	}

	public final void setTextWithColor(final TextView txtView, final String text, final int color) {
		// The text is blanked on black at once, and 500 ms later it slides in with the new colour.
		txtView.setText(R.string.empty_string);
		txtView.setBackgroundColor(getResources().getColor(R.color.black));
		new Handler().postDelayed(() -> {
			txtView.setText(text);
			txtView.startAnimation(slideInAnimation);
			txtView.setBackgroundColor(color);
		}, 500L);
	}

	// Hides every button now and shows the ones of the current stage after the delay
	public void updateButtonVisibility(int delay) {
		// All ten buttons are hidden at once. A positive delay is used as given; otherwise the
		// stage picks the wait: 2000 ms at stage 0 (which also zeroes the other two timings), 10
		// ms at stage 1 and 100 ms from stage 2 up.
		showButtons(false, false, false, false, false, false, false, false, false, false);
		if (delay > 0) {
			delayMs = delay;
		} else if (gameStage == 0) {
			delayMs = 2000;
			pauseMs = 0;
			extraDelayMs = 0;
		} else if (gameStage == 1) {
			delayMs = 10;
		} else if (gameStage >= 2) {
			delayMs = 100;
		}
		new Handler().postDelayed(() -> {
			// The stage is read when the delayed block runs, not when this method was called.
			// Example: stage 3 with a winAmount of 0 is not doubling and shows the table buttons.
			boolean doubling = gameStage == 3 ? machine.winAmount > 0
					: gameStage == 4 || gameStage == 5 ? hand.pendingWin <= hand.baseWin
					: gameStage == 6 || gameStage == 8;
			if (gameStage == -1) {
				showButtons(false, false, false, false, false, false, false, false, true, false);
			} else if (gameStage == 2) {
				showButtons(false, false, true, false, false, false, false, false, false, false);
				betOneButton.setVisibility(View.INVISIBLE);
			} else if (doubling) {
				// Take score, high and low always show. Half shows below stage 6, or at stage 8
				// before halfUsed is set; the double button shows below stage 6, or while
				// doubleCount is under maxDoubles.
				showButtons(false, false, false, true, true, true, gameStage < 6 || gameStage == 8 && !halfUsed,
						gameStage < 6 || hand.doubleCount < hand.maxDoubles, false, false);
			} else {
				showButtons(true, true, false, false, false, false, false, false, true, true);
			}
		}, delayMs);
	}

	// Visibility of betOne, deal, draw, takeScore, high, low, half, getDouble, deposit and cashout
	public final void showButtons(boolean... shown) {
		// The shown values map onto this array by position, so callers must pass at least ten.
		Button[] buttons = {betOneButton, dealButton, drawButton, takeScoreButton, highButton, lowButton,
				halfButton, getDoubleButton, depositButton, cashoutButton};
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setVisibility(shown[i] ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		callbackManager = new CallbackManagerImpl();
		// setContentView must come before every findViewById below, or the lookups return null.
		setContentView(R.layout.playsoldcarre);
		// Publishes the application context through GameConfig for code that runs outside this
		// activity.
		GameConfig.appContext = getApplicationContext();

		blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.blink);
		blink10Animation = AnimationUtils.loadAnimation(this, R.anim.blink10);
		slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		giftAnimationAlt = AnimationUtils.loadAnimation(this, R.anim.blinkgift);
		card1Animation = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		card2Animation = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		card3Animation = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		card4Animation = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		card5Animation = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		typeface = Typeface.createFromAsset(getAssets(), GameConfig.fontFile);

		volumeButton = (ImageButton) findViewById(R.id.imgVolume);
		adView = (AdView) findViewById(R.id.adView);
		noticeText = (TextView) findViewById(R.id.txtNotice);
		netCreditsText = (TextView) findViewById(R.id.txtNetCredits);
		bookMachineButton = (Button) findViewById(R.id.btnBookMachine);
		card1Button = (Button) findViewById(R.id.Button01);
		card2Button = (Button) findViewById(R.id.Button02);
		card3Button = (Button) findViewById(R.id.Button03);
		card4Button = (Button) findViewById(R.id.Button04);
		card5Button = (Button) findViewById(R.id.Button05);
		handLayout = (LinearLayout) findViewById(R.id.linearLayout7);
		doubleGameLayout = (LinearLayout) findViewById(R.id.llDoubleGame);
		playDisplayLayout = (LinearLayout) findViewById(R.id.llPDisplay);
		doubleDisplayLayout = (LinearLayout) findViewById(R.id.llDDisplay);
		connectionLayout = (LinearLayout) findViewById(R.id.llConnlayout);
		buttonsLayout = (LinearLayout) findViewById(R.id.LinearLayoutButtons);
		mainLayout = (RelativeLayout) findViewById(R.id.RLMain);
		doubleButtons = new Button[]{findViewById(R.id.btnDoubleCard1), findViewById(R.id.btnDoubleCard2),
				findViewById(R.id.btnDoubleCard3), findViewById(R.id.btnDoubleCard4), findViewById(R.id.btnDoubleCard5)};
		holdLabels = new TextView[]{findViewById(R.id.txtHold1), findViewById(R.id.txtHold2),
				findViewById(R.id.txtHold3), findViewById(R.id.txtHold4), findViewById(R.id.txtHold5)};
		doubleTexts = new TextView[]{findViewById(R.id.txtDC1), findViewById(R.id.txtDC2),
				findViewById(R.id.txtDC3), findViewById(R.id.txtDC4), findViewById(R.id.txtDC5)};
		betOneButton = (Button) findViewById(R.id.ButtonBetOne);
		betResultText = (TextView) findViewById(R.id.TextViewBetRes);
		betLabelText = (TextView) findViewById(R.id.TextViewBetLabel);
		creditText = (TextView) findViewById(R.id.TextViewCredit);
		creditLabelText = (TextView) findViewById(R.id.tvlblcredit);
		dealButton = (Button) findViewById(R.id.ButtonDeal);
		drawButton = (Button) findViewById(R.id.ButtonDraw);
		depositButton = (Button) findViewById(R.id.ButtonDeposit);
		cashoutButton = (Button) findViewById(R.id.ButtonCashout);
		highButton = (Button) findViewById(R.id.btnHigh);
		lowButton = (Button) findViewById(R.id.btnLow);
		halfButton = (Button) findViewById(R.id.btnHalf);
		takeScoreButton = (Button) findViewById(R.id.btnTakeScore);
		getDoubleButton = (Button) findViewById(R.id.btnGetDouble);
		twoPairText = (TextView) findViewById(R.id.txt2P);
		threeKindText = (TextView) findViewById(R.id.txt3K);
		straightText = (TextView) findViewById(R.id.txtST);
		flushText = (TextView) findViewById(R.id.txtFL);
		fullHouseText = (TextView) findViewById(R.id.txtFH);
		fourKindText = (TextView) findViewById(R.id.txt4K);
		straightFlushText = (TextView) findViewById(R.id.txtSF);
		royalFlushText = (TextView) findViewById(R.id.txtRF);
		twoPairLabel = (TextView) findViewById(R.id.lbl2P);
		threeKindLabel = (TextView) findViewById(R.id.lbl3K);
		straightLabel = (TextView) findViewById(R.id.lblST);
		flushLabel = (TextView) findViewById(R.id.lblFL);
		fullHouseLabel = (TextView) findViewById(R.id.lblFH);
		fourKindLabel = (TextView) findViewById(R.id.lbl4K);
		straightFlushLabel = (TextView) findViewById(R.id.lblSF);
		royalFlushLabel = (TextView) findViewById(R.id.lblRF);
		rowTexts = new TextView[]{twoPairText, threeKindText, straightText, flushText, fullHouseText,
				fourKindText, straightFlushText, royalFlushText};
		rowLabels = new TextView[]{twoPairLabel, threeKindLabel, straightLabel, flushLabel, fullHouseLabel,
				fourKindLabel, straightFlushLabel, royalFlushLabel};
		fullHouseBonusText = (TextView) findViewById(R.id.txtFHBonus);
		straightFlushBonusText = (TextView) findViewById(R.id.txtSFBonus);
		fourKindBonusText = (TextView) findViewById(R.id.txt4KBonus1);
		fourKindSelectedText = (TextView) findViewById(R.id.txt4KSelected1);
		fullHouseBonusLabel = (TextView) findViewById(R.id.lblFHBonus);
		straightFlushBonusLabel = (TextView) findViewById(R.id.lblSFBonus);
		winCardText = (TextView) findViewById(R.id.txtWinCard);
		floatingActionButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);
		// Applies the game font and GameConfig.fontSize + 3 to the credit, bet and win texts, the
		// bonus meters and the main buttons.
		for (TextView v : new TextView[]{netCreditsText, betResultText, betLabelText, creditText, creditLabelText,
				winCardText, fullHouseBonusText, straightFlushBonusText, fourKindBonusText, betOneButton, dealButton,
				drawButton, depositButton, cashoutButton, highButton, lowButton, halfButton, takeScoreButton}) {
			v.setTypeface(typeface);
			v.setTextSize(GameConfig.fontSize + 3);
		}

		MobileAds.initialize(this, getString(R.string.admonpubid));
		rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardedAd.setRewardedVideoAdListener(this);
		// Only the app whose package name is "com.eb.poker2" shows and loads the banner; in any
		// other package the banner and the notice are hidden.
		if (!GameConfig.packageName.equals("com.eb.poker2")) {
			adView.setVisibility(View.GONE);
			noticeText.setVisibility(View.GONE);
		} else {
			adView.setAdListener(new BonusAdCallback(this));
			adView.loadAd(new AdRequest.Builder().addTestDevice("07976F8F67B103BB0FA23E071D2E3739").build());
		}
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		// Registers the share result callback with callbackManager; onActivityResult passes
		// results on to it.
		new ShareDialog(this).registerCallback(callbackManager, new SoldCarreCallback(this));

		betOneButton.setOnClickListener(new BetIncreaseListener(this));
		dealButton.setOnClickListener(new SoldcarreDealListener(this));
		drawButton.setOnClickListener(new DrawButtonListener(this));
		highButton.setOnClickListener(new HighBetListener(this));
		lowButton.setOnClickListener(new SoldcarreLowClickListener(this));
		halfButton.setOnClickListener(new SoldcarreCollectListener(this));
		takeScoreButton.setOnClickListener(new SoldcarreNewHandListener(this));
		getDoubleButton.setOnClickListener(new SoldcarreGambleListener(this));
		depositButton.setOnClickListener(new SoldCarreDailyBonusClick(this));
		cashoutButton.setOnClickListener(new CashoutListener(this));
		bookMachineButton.setOnClickListener(new SoldcarreBookMachineListener(this));
		card1Button.setOnClickListener(new CardHoldToggle0Listener(this));
		card2Button.setOnClickListener(new CardHoldToggle1Listener(this));
		card3Button.setOnClickListener(new CardHoldToggle2Listener(this));
		card4Button.setOnClickListener(new CardHoldToggle3Listener(this));
		card5Button.setOnClickListener(new CardHoldToggle4Listener(this));
		floatingActionButton.setOnClickListener(new HideOverlayListener(this));
		volumeButton.setOnClickListener(new SoundToggleListener(this));

		betResultText.setText(String.valueOf(currentBet));
		betOneButton.setText("BET\n\n" + currentBet);
		netCreditsText.setText(String.valueOf(GameConfig.netCredits));
		updateJackpotLabels();
		// The first request asks the server for the machines, before any credits are shown.
		sendRequest("getMachines", 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		// The full house meter starts from GameConfig.fhBonus and counts up on screen over 1
		// second.
		animateCredit(machine.fullHouseBonus = GameConfig.fhBonus, 1000, fullHouseBonusText);
		resetToMainView();

		// Zero credits opens the deposit flow at once. Otherwise the machine takes the credits,
		// and credits below minBet lower the bet to match, e.g. 100 credits make the bet 100.
		if (GameConfig.credits == 0L) {
			depositButton.performClick();
		} else {
			machine.setBalance(GameConfig.credits);
			if (GameConfig.credits < minBet) {
				currentBet = (int) GameConfig.credits;
				betResultText.setText(String.valueOf(currentBet));
				betOneButton.setText("BET\n\n" + currentBet);
			}
			animateCredit(GameConfig.credits, 100, creditText);
		}
		// Stage 0 followed by updateButtonVisibility(0) reveals the table buttons after 2 seconds.
		gameStage = 0;
		updateButtonVisibility(0);

		scheduler.scheduleAtFixedRate(new ConnectionStatusRunnable(this), 0L, 2L, TimeUnit.SECONDS);
		animScheduler.scheduleAtFixedRate(new ConnectionVisibilityRunnable(this), 0L, 100L, TimeUnit.MILLISECONDS);
		floatingActionButton.startAnimation(blinkAnimation);

		// An intent carrying "withbonus" starts the rewarded video flow right away, with the Wi-Fi
		// check applied.
		if (getIntent().hasExtra("withbonus")) {
			showRewardVideo(false);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// shutdown lets the queued server requests finish but accepts no new ones.
		scheduler.shutdown();
		animScheduler.shutdown();
		requests.shutdown();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Records this screen's simple class name as the current activity, and the volume icon
		// follows the sound flag.
		GameConfig.currentActivity = PlaySOLDCARRE.class.getSimpleName();
		rewardedAd.resume(this);
		volumeButton.setImageResource(GameConfig.soundOn ? R.drawable.ic_volume : R.drawable.ic_mute);
	}

	@Override
	public void onPause() {
		// The rewarded ad is paused before super.onPause.
		rewardedAd.pause(this);
		super.onPause();
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		super.onActivityResult(requestCode, responseCode, data);
		// Forwards the result to callbackManager so the share callback receives it.
		callbackManager.onActivityResult(requestCode, responseCode, data);
	}

	@Override
	public void onBackPressed() {
		// The dialog cannot be cancelled. "Yes" cashes out without the bonus dialog, sends the
		// state 9 report, clears the credits, the session counters and the machine session, logs
		// in again and closes the screen; "No" keeps the player at the machine.
		new AlertDialog.Builder(this)
				.setMessage("Are you sure you want to leave this machine ?")
				.setCancelable(false)
				.setTitle("Leave Machine?")
				.setPositiveButton("Yes", (dialog, id) -> {
					cashOut(Boolean.FALSE);
					sendRequest("sendHandResults", 9, 0L, 0, 0, 0, -1, -1, -1, -1, -1,
							gameStage, machine.fullHouseBonus, machine.dealCount);
					GameConfig.credits = 0L;
					machine.setBalance(0L);
					GameConfig.sessionHandCount = 0;
					GameConfig.sessionWinCount = 0;
					GameConfig.multiplierPaid = 0.0;
					GameConfig.machineSession = "";
					sendRequest("requestlogin", 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
					finish();
				})
				.setNegativeButton("No", null)
				.show();
	}

	public static boolean sendRequestFrom(PlaySOLDCARRE context, String message, boolean unused, int state, long balance,
			int amount, int winType, int wonPrice, int requestcard1, int requestcard2, int requestcard3,
			int requestcard4, int requestcard5, int handState, int superBonusX, int dealCount) {
		// The boolean parameter is not passed on; every other argument goes to sendRequest in the
		// same order.
		return context.sendRequest(message, state, balance, amount, winType, wonPrice, requestcard1, requestcard2,
				requestcard3, requestcard4, requestcard5, handState, superBonusX, dealCount);
	}

	public static void showRewardVideoFrom(PlaySOLDCARRE context, boolean skipWifiCheck) {
		// Static forwarders like this one let the listener classes reach the instance methods.
		context.showRewardVideo(skipWifiCheck);
	}

	public static void logEventFrom(PlaySOLDCARRE context, int eventType, int actionId) {
		context.logEvent(eventType, actionId);
	}

	public static String formatCreditsFrom(PlaySOLDCARRE context, long value) {
		return context.formatCredits(value);
	}

	public static void playSoundFrom(PlaySOLDCARRE context, int resId, int playcount, Context soundContext) {
		context.playSound(resId, playcount, soundContext);
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		// The reward button is shown again so the player can try later.
		rewardClaimed = false;
		Toast.makeText(this, "No Rewards available, please check again later ", Toast.LENGTH_LONG).show();
		floatingActionButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onRewardedVideoAdOpened() {
		logEvent(3, 2);
	}

	@Override
	public void onRewardedVideoCompleted() {
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		rewardClaimed = false;
	}

	@Override
	public void onRewardedVideoStarted() {
		rewardClaimed = false;
	}

	@Override
	public void onRewardedVideoAdLoaded() {
		// Shows the ad as soon as it loads, which completes the load that showRewardVideo started.
		rewardClaimed = false;
		if (rewardedAd.isLoaded()) {
			rewardedAd.show();
		}
	}

	@Override
	public void onRewarded(RewardItem reward) {
		rewardClaimed = true;
		// The reward is scaled by the player's stage, e.g. an amount of 10 at stage 3 gives 30
		// coins.
		freeCoins = reward.getAmount() * GameConfig.stage;
		Toast.makeText(this, "Bonus Claimed : " + freeCoins + " Coins", Toast.LENGTH_LONG).show();
		logEvent(3, 1);
	}

	@Override
	public void onRewardedVideoAdClosed() {
		floatingActionButton.setVisibility(View.VISIBLE);
		logEvent(3, 6);
		// Coins are recorded only when onRewarded ran first; the purchase id joins "freec" with
		// the amount, e.g. "freec30". The reward button then stays hidden for 181 seconds and
		// freeCoins goes back to 0.
		if (rewardClaimed) {
			eventStores[0] = new ServerClient();
			eventStores[0].recordPurchase("FreeCoins", "freec" + freeCoins, "0", "0",
					"coins", freeCoins, DateFormat.getDateTimeInstance().format(new Date()));
			netCreditsText.setText(String.valueOf(GameConfig.netCredits));
			floatingActionButton.setVisibility(View.GONE);
			startBlinkTimer(180);
			freeCoins = 0;
		}
	}
}
