/*
 * Runs one five-card draw poker machine with bonus pots, plus a high/low double-up game that
 * stakes the hand's win. onCreate binds and styles the views, wires the buttons to listener
 * classes, loads balance and bet from GameConfig and starts two repeating status tasks. The main
 * hand flows through handleAction into machineState (HoldState); the double game flows through
 * startDoubleGame, playGuess, setDoubleCard and applyBonus into gameState (JokerDoubleEngine).
 * Server reports go through sendRequest, which queues a SuperBonusRequestTask on a single-thread
 * executor. After each step, scheduleButtons hides all controls and shows the set for handState
 * once the accumulated delays (delay, winDelay, extraDelay) have passed.
 */
package com.eb.poker2;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.poker.BetRaiseClickListener;
import app.poker.BonusBackgroundRunner;
import app.poker.BonusRunnable;
import app.poker.BonusSlot1Animator;
import app.poker.BonusSlot2Animator;
import app.poker.BonusTimerCallback;
import app.poker.BookMachineConfirmListener;
import app.poker.SuperBonusCashoutClick;
import app.poker.CollectChipsClickListener;
import app.poker.SuperBonusDealListener;
import app.poker.SuperDailyBonusClick;
import app.poker.SuperHoldCardOneClick;
import app.poker.SuperHoldCardTwoClick;
import app.poker.SuperBonusCloseClick;
import app.poker.GameConfig;
import app.poker.NewHandClickListener;
import app.poker.JokerDoubleEngine;
import app.poker.engine.HoldState;
import app.poker.ShowOfflineStatusTask;
import app.poker.ServerClient;
import app.poker.SuperBonusRequestTask;
import app.poker.SuperBonusShareCallback;
import app.poker.SuperBonusAnimTask;
import app.poker.SuperBonusAnimator;
import app.poker.SuperBonusCardClickListener;
import app.poker.SuperBonusBookMachineListener;
import app.poker.SuperBonusDialogListener;
import app.poker.SuperBonusFlipTask;
import app.poker.SuperBonusGambleListener;
import app.poker.SuperBonusHighListener;
import app.poker.SuperBonusHoldCardClickListener;
import app.poker.SuperBonusHoldListener;
import app.poker.SuperBonusLowListener;
import app.poker.SuperShowOnlineStatusTask;
import app.poker.SuperClearAnimationsTask;
import app.poker.SoundToggleClick;
import app.poker.SuperBonusDrawListener;
import app.poker.SuperBonusDialogDismissListener;

import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.internal.FacebookDialogBase;
import com.google.android.gms.ads.MobileAds;
import com.facebook.share.widget.ShareButton;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Implements RewardedVideoAdListener so the rewarded ad instance, registered in onCreate with
 * setRewardedVideoAdListener(this), reports load, reward and close events back to this activity.
 */
public class PlaySuperBonus extends AppCompatActivity implements RewardedVideoAdListener {

	public TextView machineNoText, userNameText, netCreditsText, rankText,
	               noticeText, betResultText, betLabelText,
	               winCardText, creditText, creditLabel;
	public TextView gameDescText, debugText;

	public TextView hold1Label, hold2Label, hold3Label, hold4Label, hold5Label;
	public TextView dc1Text, dc2Text, dc3Text, dc4Text, dc5Text;
	public Button betOneButton;
	public Button drawButton, dealButton, halfButton, depositButton, cashoutButton;
	public Button highButton, lowButton, takeScoreButton, getDoubleButton;
	public FloatingActionButton floatingButton;
	public ProgressBar connProgress;

	public CallbackManager callbackManager;
	public RewardedVideoAd rewardedAd;
	public InterstitialAd interstitialAd;
	public Tracker analytics;
	public ImageButton volumeButton;
	public Button bookMachineButton;

	/**
	 * One-slot holder for the ServerClient that records a rewarded-video purchase in
	 * onRewardedVideoAdClosed; the array reference is final but its slot is replaced on each
	 * claim.
	 */
	public final ServerClient[] pendingRequests = new ServerClient[1];
	/**
	 * Millisecond waits shared across methods: handleAction sums all three to time the button
	 * reveal, and showWinDialog sums them to auto-close its dialog and then zeroes all three.
	 */
	public int delay = 1000, winDelay = 3000,
			 extraDelay = 3000;
	/**
	 * Value copied from GameConfig.multiplierPaid on each deal and clamped at 0; it is passed to
	 * dealHand and playDouble, and applyBonus subtracts a paid bonus from it.
	 */
	public double creditValue = 0.0;
	public Typeface typeface;
	/**
	 * Used as a log prefix and as the argument to GameConfig.getUsername; the spelling is used as
	 * it stands.
	 */
	public String debugTag = "PlaySuperBonnus";
	public MediaPlayer mediaPlayer;
	/**
	 * Runs ShowOfflineStatusTask every 2 seconds from onCreate; onDestroy stops it with
	 * shutdownNow.
	 */
	public ScheduledExecutorService scheduler = Executors
			.newScheduledThreadPool(5);
	/**
	 * Runs SuperShowOnlineStatusTask every 100 ms from onCreate; onDestroy stops it with
	 * shutdownNow.
	 */
	public ScheduledExecutorService animScheduler = Executors
			.newScheduledThreadPool(5);
	// Requests share pendingRequest and its task, so they go out one at a time, in the order sent.
	public ScheduledExecutorService requestScheduler = Executors
			.newSingleThreadScheduledExecutor();

	/**
	 * Seconds since the epoch of the last counted interaction; onUserInteraction compares it with
	 * now to decide the idle exit.
	 */
	public long userLastActive = System.currentTimeMillis() / 1000L;
	public long now = System.currentTimeMillis() / 1000L;
	/**
	 * Replaced by a fresh ServerClient on every user interaction and set to null in onDestroy.
	 */
	public ServerClient pendingRequest = new ServerClient();
	/**
	 * Array returned by playDouble; index 0 is passed to setDoubleCard as a drawable resource id,
	 * so it must hold a card image id.
	 */
	public int[] handCards;
	/**
	 * Filled by dealHand on a deal; the draw branch of handleAction passes this same array to
	 * evaluateHand and maps it through indexOfCard for the server report.
	 */
	public int[] dealtCards = new int[5];
	/**
	 * Set true only in onRewarded and back to false by the other ad callbacks;
	 * onRewardedVideoAdClosed reads it to decide whether to record coins.
	 */
	public boolean rewardClaimed = false;
	/**
	 * Reward amount times GameConfig.stage, set in onRewarded and zeroed once recorded.
	 */
	public int freeCoins = 0;
	/**
	 * minBet is the starting bet and the threshold below which onCreate bets the whole balance;
	 * winLimit is the double-game win above which playGuess forces a take-score and cashout.
	 */
	public int minBet = 250, maxBet = 5000, betStep = 500,
			winLimit = 1000000;
	public CountDownTimer timer;
	/**
	 * While true, handState 8 hides the half button.
	 */
	public boolean processing = false;
	/**
	 * Main hand state: balance, held flags, win amount, hand rank, bonus pots and multiplier.
	 */
	public HoldState machineState = new HoldState();
	/**
	 * Double-game state: card slots, cardMap, double counters, base and pending wins, bonus
	 * amount.
	 */
	public JokerDoubleEngine gameState = new JokerDoubleEngine();
	/**
	 * Starts at minBet (250); pay table values in updateBetLabels scale from it.
	 */
	public int betAmount = minBet;
	public boolean bonusActive = false;
	public ValueAnimator animator = new ValueAnimator();
	/**
	 * Selects the button layout in scheduleButtons: -1 (set by cashOut) shows only Deposit, 0 is
	 * the idle layout set at start and by discardHand, 10 is set by requestCashout; other values
	 * are set by the listener classes.
	 */
	public int handState = 0;

	/**
	 * Five separate Animation instances from the same resource, so each card button runs its own
	 * copy and starting one does not restart another.
	 */
	public Animation cardAnim1;
	public Animation cardAnim2;
	public Animation cardAnim3;
	public Animation cardAnim4;
	public Animation cardAnim5;
	/**
	 * blink10Anim marks bonus wins in handleAction; blinkGiftAnim starts on the floating button
	 * when startBlinkTimer finishes.
	 */
	public Animation blinkAnim, blink10Anim, slideInAnim, blinkGiftAnim, blinkGiftAnim2;

	/**
	 * handLayout and doubleGameLayout share one size set in onCreate; resetHand and
	 * startDoubleGame toggle which row and display pair is visible.
	 */
	public LinearLayout handLayout, doubleGameLayout, playDisplayLayout, doubleDisplayLayout;
	public LinearLayout connLayout;
	public LinearLayout buttonsLayout;

	public ImageView gameLogo;
	public RelativeLayout mainLayout;

	/**
	 * The main hand's five buttons and the double game's five slots; the double buttons are also
	 * the keys of gameState.cardMap.
	 */
	public Button cardButton1, cardButton2, cardButton3, cardButton4, cardButton5;
	public Button btnDoubleCard1, btnDoubleCard2, btnDoubleCard3, btnDoubleCard4, btnDoubleCard5;

	/**
	 * Pay table values, filled by updateBetLabels with betAmount times each hand's multiplier.
	 */
	public TextView twoPairText, threeKindText, straightText, flushText, fullHouseText,
			fourKindText, straightFlushText, royalFlushText;
	public TextView twoPairLabel, threeKindLabel, straightLabel, flushLabel, fullHouseLabel,
			fourKindLabel, straightFlushLabel, royalFlushLabel;
	/**
	 * Bonus pot displays; handleAction animates the matching pot on a bonus win and
	 * updateBonusPoints refreshes them.
	 */
	public TextView fullHouseBonusText, straightFlushBonusText, fourKindBonusText, fourKindSelectedText;
	public TextView fullHouseBonusLabel, straightFlushBonusLabel;

	public AdView adView;

	/**
	 * Enters or leaves the double game on the given activity: with start true it resets the
	 * engine, switches to the double layouts and deals the first card; with false it returns to
	 * the main table through resetHand.
	 */
	public static void startDoubleGame(PlaySuperBonus context, Boolean start) {
		if (start) {
			context.delay = 1000;
			context.gameState.reset();
			GameConfig.gameCount++;
			context.gameState.lastMessage = "";
			// Mode 0 clears all five caption texts under the double cards.
			context.clearDoubleText(0);
			context.resetDoubleCards();
			context.mainLayout.setBackgroundResource(R.drawable.gradient_back2);
			context.handLayout.setVisibility(View.GONE);
			context.playDisplayLayout.setVisibility(View.GONE);
			context.doubleGameLayout.setVisibility(View.VISIBLE);
			context.doubleDisplayLayout.setVisibility(View.VISIBLE);
			// The base win is seeded from the main hand's win before playDouble, so the first
			// guess stakes exactly what the hand paid.
			context.gameState.baseWin = context.machineState.winAmount;
			context.showDelayedWin(context.getBaseContext(),
					context.machineState.getHandName(context.getBaseContext()), context.gameState.baseWin);
			// "g" with previous card -1 asks for a card without a high/low guess, since no card is
			// face up yet.
			context.handCards = context.gameState.playDouble(context.creditValue, "g", -1, context.betAmount);
			context.updateDebugText();
			context.logCards(context.gameState.handCards);
			context.setTextWithColor(context.winCardText, "Win: " + context.gameState.baseWin,
					context.getResources().getColor(R.color.green));
			// The slot shown is the engine's current handSize, and setDoubleCard also reports the
			// card to the server.
			context.setDoubleCard(context.gameState.handSize, context.handCards[0], false);
		} else {
			context.resetHand();
		}
	}

	/**
	 * Runs one deal or draw of the main hand: prepares machineState, animates the cards, evaluates
	 * a drawn hand and pays bonus pots, then reports the step with state 5 and schedules the
	 * buttons after the sum of the three delays.
	 */
	public static void handleAction(PlaySuperBonus context, String action) {

		// Delays are zeroed first so only waits set by this action count toward the final
		// scheduleButtons call.
		context.winDelay = 0;
		context.extraDelay = 0;
		context.delay = 1000;
		context.runOnUiThread(new SuperClearAnimationsTask(context));

		// The action string selects the branch; anything other than "deal" or "draw" falls through
		// to the deal-style card reset and report without dealing.
		if (action == "deal") {

			context.playSound(R.raw.pokerbutton, 1, context.getApplicationContext());

			// Game counter
			GameConfig.gameCount++;

			context.machineState.reset();
			// debugMode true marks a fresh deal; the evaluation block below runs only when it is
			// false and the action is draw.
			context.machineState.debugMode = true;

			context.updateHoldLabels();
			// The payout value comes from GameConfig on every deal and is clamped so a negative
			// stored value becomes 0.0.
			context.creditValue = GameConfig.multiplierPaid;

			Log.d(context.debugTag + ":CMPO Original", " " + context.creditValue);

			if (context.creditValue < 0.0) {
				context.creditValue = 0.0;
			}
			context.updateDebugText();

			// Only the deal branch stores the returned cards; the draw branch below calls dealHand
			// for its side effects on machineState.
			context.dealtCards = context.machineState.dealHand(
					context.betAmount, context.creditValue, "superbonus");

			context.updateInfoLabels();
		} else if (action == "draw") {

			context.playSound(R.raw.pokerbutton2, 1, context.getApplicationContext());

			context.machineState.debugMode = false;
			// Draw clears debugMode so the evaluation block below runs for this action.
			context.machineState.dealHand(context.betAmount,
					context.creditValue, "superbonus");
		}

		if (action == "draw") {

			// Five draw runnables are staggered at 0, 100, 200, 300 and 400 ms so the slot, flip,
			// animation and background effects play one after another.
			new Handler().postDelayed(new BonusSlot1Animator(context), 0L);

			new Handler().postDelayed(new BonusSlot2Animator(context), 100L);

			new Handler().postDelayed(new SuperBonusFlipTask(context), 200L);

			new Handler().postDelayed(new SuperBonusAnimTask(context), 300L);

			new Handler().postDelayed(new BonusBackgroundRunner(context), 400L);

		} else {

			// On a deal every card shows its back and runs its flip animation before
			// SuperBonusAnimator fills the faces 100 ms later.
			context.cardButton1.setBackgroundResource(R.drawable.cardback);
			context.cardButton1.startAnimation(context.cardAnim1);

			context.cardButton2.setBackgroundResource(R.drawable.cardback);
			context.cardButton2.startAnimation(context.cardAnim2);

			context.cardButton3.setBackgroundResource(R.drawable.cardback);
			context.cardButton3.startAnimation(context.cardAnim3);

			context.cardButton4.setBackgroundResource(R.drawable.cardback);
			context.cardButton4.startAnimation(context.cardAnim4);

			context.cardButton5.setBackgroundResource(R.drawable.cardback);
			context.cardButton5.startAnimation(context.cardAnim5);

			new Handler().postDelayed(new SuperBonusAnimator(context), 100L);

			context.logCards(context.dealtCards);

			// Reset Hold Labels
			context.clearHoldText();
			context.logCards(context.machineState.sortedRanks);
		}

		if (!context.machineState.debugMode && action == "draw") {

			// The drawn hand is scored from dealtCards; bonusWin, winAmount and handRank read
			// below all come from this call.
			context.machineState.evaluateHand(3, context.dealtCards);

			if (context.machineState.bonusWin > 0) {
				// A bonus win stretches the wait to 10000 + 2000 + 2000 = 14000 ms before buttons
				// return, unless the rank check below cuts delay to 2000, giving 6000 ms.
				context.delay = 10000;
				context.winDelay = 2000;
				context.extraDelay = 2000;

				context.animateText(context.machineState.getBalance(), 10000, context.creditText);
				context.creditText.startAnimation(context.blink10Anim);
				// The hand name is matched against string resources to pick which pot display runs
				// down to 0 and blinks; other bonus hands animate only the credit counter.
				if (context.machineState.getHandName(context).equals(
						context.getResources().getString(R.string.full_house))) {
					context.animateText(0L, 30000, context.fullHouseBonusText);
					context.fullHouseBonusText.startAnimation(context.blink10Anim);
					context.fullHouseBonusLabel.startAnimation(context.blink10Anim);
				} else if (context.machineState.getHandName(context).equals(
						context.getResources().getString(R.string.straight_flush))) {
					context.animateText(0L, 60000, context.straightFlushBonusText);
					context.straightFlushBonusText.startAnimation(context.blink10Anim);
					context.straightFlushBonusLabel.startAnimation(context.blink10Anim);
				} else if (context.machineState.getHandName(context).equals(
						context.getResources().getString(R.string.four_of_a_kind))) {
					context.animateText(0L, 60000, context.fourKindBonusText);
					context.fourKindSelectedText.startAnimation(context.blink10Anim);
					context.fourKindBonusText.startAnimation(context.blink10Anim);
				}

				// After any bonus win all three pots go back to their starting values.
				context.updateBonusPoints(true);
			}

			context.setTextWithColor(context.winCardText, context.machineState.getHandName(context),
					context.getResources().getColor(R.color.red_border));

			context.showDelayedWin(context, context.machineState.getHandName(context), (long) context.machineState.winAmount);

			// For any rank other than 10, BonusRunnable runs after 2000 ms and the background
			// flashes if a multiplier is active; with no bonus this gives a 2000 ms button wait.
			if (context.machineState.handRank != 10) {
				context.delay = 2000;

				new Handler().postDelayed(new BonusRunnable(context), context.delay);

				context.flashBackground(false);
			}

		} else {
			// The deal path clears pay table highlights and the double game's base win so nothing
			// carries over from the last hand.
			context.clearHighlights();
			context.gameState.baseWin = 0L;

			context.setTextWithColor(context.winCardText, context.getString(R.string.newhand),
					context.getResources().getColor(R.color.blue_poker_table));
		}

		// Draw reports the result, deal reports the bet
		int winAmount;
		// These three values fill the amount, winType and wonPrice slots of sendRequest in that
		// order.
		int handRank;
		int bet;
		if (action.equals("draw")) {
			handRank = context.machineState.handRank;
			winAmount = context.machineState.winAmount;
			bet = 0;
		} else {
			bet = context.betAmount;
			winAmount = 0;
			handRank = 0;
		}

		// The balance is read after any bonus payout above, so the report carries the updated
		// credit.
		long currentCredit = context.machineState.getBalance();

		// Each card is converted by indexOfCard before sending, so the server receives indices
		// rather than the raw card values.
		int requestcard1 = context.machineState.indexOfCard(context.dealtCards[0]);
		int requestcard2 = context.machineState.indexOfCard(context.dealtCards[1]);
		int requestcard3 = context.machineState.indexOfCard(context.dealtCards[2]);
		int requestcard4 = context.machineState.indexOfCard(context.dealtCards[3]);
		int requestcard5 = context.machineState.indexOfCard(context.dealtCards[4]);

		context.sendRequest("sendHandResults", 5, currentCredit, bet, winAmount, handRank,
				requestcard1, requestcard2, requestcard3, requestcard4, requestcard5,
				context.handState, context.machineState.fullHouseBonus, context.machineState.dealCount);

		// Example: a drawn hand with rank other than 10 and no bonus leaves delay 2000 and the
		// others 0, so buttons return after 2000 ms.
		context.scheduleButtons(context.delay + context.winDelay + context.extraDelay);
	}

	/**
	 * Confirms booking the machine; Yes runs discardHand through BookMachineConfirmListener, No
	 * dismisses without change.
	 */
	public static void showBookMachineDialog(PlaySuperBonus context) {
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
	public void playGuess(String choice) {
		// effort is zeroed per guess and sent as the dealCount argument by applyBonus and
		// syncDoubleCards.
		gameState.effort = 0;
		delay = 1000;
		// The shown card is saved before playDouble replaces handCards, so the engine can compare
		// the new card against it.
		int previousCard = handCards[0];
		int size = gameState.handSize;
		// A slot takes up to maxDoubles extra draws before moving on; with maxDoubles 1, the first
		// guess on slot 1 raises doubleCount to 1, the next moves to slot 2 with doubleCount 0.
		if (size < 5) {
			if (gameState.doubleCount < gameState.maxDoubles) {
				gameState.doubleCount = gameState.doubleCount + 1;
			} else {
				gameState.handSize = size + 1;
				gameState.doubleCount = 0;
			}
			clearDoubleText(1);
			// The new card goes to the slot named by handSize after the counters above have been
			// updated.
			handCards = gameState.playDouble(creditValue, choice, previousCard, betAmount);
			logCards(gameState.handCards);
			logCards(gameState.rankValues);
			logCards(gameState.suits);
			setDoubleCard(gameState.handSize, handCards[0], false);
		}
		// Filling slot 5 ends a round: a final card is drawn into slot 5, counters restart at slot
		// 1 with betLevel 1 and maxDoubles 1, and the board is reset after delay.
		if (gameState.handSize == 5) {
			gameState.betLevel = 0;
			delay = 1000;
			handCards = gameState.playDouble(creditValue, choice, previousCard, betAmount);
			logCards(gameState.handCards);
			logCards(gameState.rankValues);
			logCards(gameState.suits);
			setDoubleCard(5, handCards[0], true);
			gameState.handSize = 1;
			gameState.doubleCount = 0;
			gameState.betLevel++;
			gameState.maxDoubles = 1;
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The last card opens the next round
					gameState.handCardValues = new int[]{gameState.handCardValues[4], -1, -1, -1, -1};
					resetDoubleCards();
					setDoubleCard(gameState.handSize, handCards[0], false);
					clearDoubleText(0);
				}
			}, delay);
		}
		// Only high and low guesses settle money; "g" just draws a card.
		if (choice.equals("h") || choice.equals("l")) {
			// pendingWin is set to the stake before checkDouble, which is then compared with
			// pendingWin as it stands after that call.
			gameState.pendingWin = gameState.baseWin;
			long result = gameState.checkDouble(choice, handCards[0]);
			long previousWin = gameState.pendingWin;
			// applyBonus runs before the outcome is shown; it can raise a bonus dialog, which
			// zeroes the delays, so the branches below set delay again.
			applyBonus();
			// A result at least equal to the stake counts as a win and keeps the double game open
			// with a 1000 ms button wait.
			if (result >= previousWin) {
				setTextWithColor(winCardText, "YOU WIN: " + gameState.baseWin,
						getResources().getColor(R.color.green));
				showDelayedWin(getBaseContext(), machineState.getHandName(getBaseContext()), gameState.baseWin);
				delay = 1000;
			} else {
				setTextWithColor(winCardText, "Loose: " + gameState.baseWin,
						getResources().getColor(R.color.red_border));
				showDelayedWin(getBaseContext(), machineState.getHandName(getBaseContext()), gameState.baseWin);
				// A loss waits 2000 ms, then returns to the main table with card backs and flip
				// animations.
				delay = 2000;
				setTextWithColor(winCardText, "New Hand in 2 sec", getResources().getColor(R.color.red_border));
				clearHoldText();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						resetHand();
						cardButton1.setBackgroundResource(R.drawable.cardback);
						cardButton2.setBackgroundResource(R.drawable.cardback);
						cardButton3.setBackgroundResource(R.drawable.cardback);
						cardButton4.setBackgroundResource(R.drawable.cardback);
						cardButton5.setBackgroundResource(R.drawable.cardback);
						cardButton1.startAnimation(cardAnim1);
						cardButton2.startAnimation(cardAnim2);
						cardButton3.startAnimation(cardAnim3);
						cardButton4.startAnimation(cardAnim4);
						cardButton5.startAnimation(cardAnim5);
					}
				}, delay);
			}
		}
		switch (choice) {
			case "g":
			case "h":
			case "l":
				break;
		}
		// Once the base win passes winLimit (1,000,000), take-score is clicked and a forced
		// cashout runs without the confirm dialog.
		if (gameState.baseWin > winLimit) {
			takeScoreButton.performClick();
			requestCashout(true);
		}
		// Delay here is 1000 after a win or a plain draw and 2000 after a loss.
		scheduleButtons(delay);
	}

	/**
	 * Moves the machine balance into net credits and tells the server in order: login, state 4
	 * with pending win plus balance, state 8 with zero balance, login again; the queued requests
	 * keep this order.
	 */
	public final boolean cashOut(Boolean showDialog) {
		if (showDialog) {
			// With the dialog, the win dialog closes after winDelay + delay + extraDelay = 2000 +
			// 5000 + 1000 = 8000 ms.
			delay = 5000;
			extraDelay = 1000;
			winDelay = 2000;
			showWinDialog("Machine CLose", "Cashout to play again...", (int) machineState.getBalance());
		}
		// handState -1 makes scheduleButtons show only the Deposit button.
		handState = -1;
		sendRequest("requestlogin", 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		long balance = machineState.getBalance();
		sendRequest("sendHandResults", 4, machineState.pendingWin + balance, 0, machineState.winAmount, 0,
				-1, -1, -1, -1, -1, handState, machineState.fullHouseBonus, machineState.dealCount);
		// Net credits grow by the balance before it is zeroed; reversing these lines would add 0.
		GameConfig.netCredits = machineState.getBalance() + GameConfig.netCredits;
		GameConfig.credits = 0L;
		machineState.setBalance(0L);
		netCreditsText.setText(String.valueOf(GameConfig.netCredits));
		animateText(0L, 2000, creditText);
		// Blocks the calling thread for 500 ms between the state 4 and state 8 reports.
		SystemClock.sleep(500L);
		sendRequest("sendHandResults", 8, 0L, 0, machineState.winAmount, 0,
				-1, -1, -1, -1, -1, handState, machineState.fullHouseBonus, machineState.dealCount);
		GameConfig.sessionHandCount = 0;
		GameConfig.sessionWinCount = 0;
		GameConfig.multiplierPaid = 0.0;
		sendRequest("requestlogin", 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		new ServerClient().fetchLeaderboard("getrank", GameConfig.getUsername(debugTag)).trim();
		// The deposit-only layout appears after 2000 ms.
		scheduleButtons(2000);
		if (showDialog) {
			netCreditsText.setText(String.valueOf(GameConfig.netCredits));
		}
		// Returns true on every path.
		return true;
	}

	/**
	 * Offers a rewarded video: logs an analytics event, checks Wi-Fi and either asks the user to
	 * confirm mobile data or starts loading the ad; skipWifiCheck true bypasses the check.
	 */
	public final void claimBonus(boolean skipWifiCheck) {
		HitBuilders.HitBuilder<HitBuilders.EventBuilder> event = new HitBuilders.EventBuilder();
		event.set("&ec", "Action");
		event.set("&ea", "Claim Bonus");
		analytics.send(event.build());
		boolean wifiConnected = false;
		// Before API 23 Wi-Fi state comes from ConnectivityManager's Wi-Fi network info; from API
		// 23 on it counts as connected only when Wi-Fi is enabled and the connection has a network
		// id other than -1.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			wifiConnected = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE))
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected();
		} else {
			WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (wifiManager.isWifiEnabled()) {
				wifiConnected = wifiManager.getConnectionInfo().getNetworkId() != -1;
			}
		}
		// Without Wi-Fi the dialog's Yes and No go to SuperBonusDialogDismissListener and
		// SuperBonusDialogListener; a failure to build or show it is only printed.
		if (!wifiConnected && !skipWifiCheck) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage("Connect to WIFI to avoid extra network charges\nAre you sure you want to continue?");
				builder.setIcon(R.mipmap.ic_info);
				builder.setPositiveButton("Yes", new SuperBonusDialogDismissListener(this));
				builder.setNegativeButton("No", new SuperBonusDialogListener(this));
				builder.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("07976F8F67B103BB0FA23E071D2E3739").build();
			// Loading is asynchronous, so isLoaded is usually false right after this call;
			// onRewardedVideoAdLoaded shows the ad when the load completes.
			rewardedAd.loadAd(getString(R.string.pokerrewardvideo), adRequest);
			if (rewardedAd.isLoaded()) {
				rewardedAd.show();
			}
		}
	}

	/**
	 * Shows the payout, multiplier, god-hands and random values only when GameConfig.debugLevel is
	 * 1; any other level hides the line.
	 */
	public final void updateDebugText() {
		if (GameConfig.debugLevel == 1) {
			debugText.setVisibility(View.VISIBLE);
			debugText.setText("FMPO:" + GameConfig.multiplierPaid + "    MPO:" + creditValue + "    GH:" + GameConfig.getGodHands()
					+ "    RAND: " + GameConfig.randMagicNumber);
		} else {
			debugText.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the screen to the main table: clears running animations, restores the normal
	 * background and layouts, and resets both multipliers to 1.
	 */
	public void resetHand() {

		runOnUiThread(new SuperClearAnimationsTask(PlaySuperBonus.this));

		mainLayout.setBackgroundResource(R.drawable.gradient_back);

		handLayout.setVisibility(View.VISIBLE);
		playDisplayLayout.setVisibility(View.VISIBLE);
		doubleGameLayout.setVisibility(View.GONE);
		doubleDisplayLayout.setVisibility(View.GONE);
		machineState.multiplier = 1;
		gameState.superBonusValue = 1;
	}

	// Leaves the table as before a deal
	public void discardHand() {
		// Called from the book-machine confirm: scheduleButtons(0) with handState 0 sets delay
		// 2000, so Bet and Deal return after 2 seconds.
		machineState.reset();
		updateHoldLabels();
		resetHand();
		handState = 0;
		scheduleButtons(0);
	}

	/**
	 * Refreshes the header labels from GameConfig and hides the banner ad once offersLevel reaches
	 * 10000.
	 */
	public final void updateInfoLabels() {
		machineNoText.setText(String.valueOf(GameConfig.handCode));

		userNameText.setText(GameConfig.getUsername(debugTag));
		netCreditsText.setText(String.valueOf(GameConfig.netCredits));
		rankText.setText(String.valueOf(GameConfig.rank));
		gameDescText.setText("X4 X8" + " - " + GameConfig.getHandName(GameConfig.gameId) + " - " + "X4 X8");

		if (GameConfig.offersLevel >= 10000) {
			adView.setVisibility(View.GONE);
			noticeText.setText("Offers Disabled");
		} else {
			adView.setVisibility(View.VISIBLE);
			noticeText.setText("Offers Enabled");
		}
	}

	/**
	 * For each of the five cards, a held card shows the keep label and is shifted down 15 pixels;
	 * an unheld card shows the empty string at offset 0.
	 */
	public final void updateHoldLabels() {
		if (!machineState.held[0]) {
			hold1Label.setText(R.string.empty_string);
			cardButton1.setTranslationY(0.0F);
		} else {
			hold1Label.setText(R.string.keep);
			cardButton1.setTranslationY(15.0F);
		}

		if (!machineState.held[1]) {
			hold2Label.setText(R.string.empty_string);
			cardButton2.setTranslationY(0.0F);
		} else {
			hold2Label.setText(R.string.keep);
			cardButton2.setTranslationY(15.0F);
		}

		if (!machineState.held[2]) {
			hold3Label.setText(R.string.empty_string);
			cardButton3.setTranslationY(0.0F);
		} else {
			hold3Label.setText(R.string.keep);
			cardButton3.setTranslationY(15.0F);
		}

		if (!machineState.held[3]) {
			hold4Label.setText(R.string.empty_string);
			cardButton4.setTranslationY(0.0F);
		} else {
			hold4Label.setText(R.string.keep);
			cardButton4.setTranslationY(15.0F);
		}

		if (!machineState.held[4]) {
			hold5Label.setText(R.string.empty_string);
			cardButton5.setTranslationY(0.0F);
		} else {
			hold5Label.setText(R.string.keep);
			cardButton5.setTranslationY(15.0F);
		}
	}

	@Override
	public void onRewardedVideoAdClosed() {

		floatingButton.setVisibility(View.VISIBLE);
		// Event code 3,6 marks the ad being closed.
		logEvent(3, 6);
		if (rewardClaimed) {

			pendingRequests[0] = new ServerClient();
			// The purchase record carries the coin count in the id text and as the amount, with
			// the current local date and time as a formatted string.
			pendingRequests[0].recordPurchase("FreeCoins", "freec"
					+ freeCoins, "0", "0",
					"coins", freeCoins, DateFormat
							.getDateTimeInstance().format(new Date()));

			netCreditsText.setText(String.valueOf(GameConfig.netCredits));

			floatingButton.setVisibility(View.GONE);

			startBlinkTimer(180);

			freeCoins = 0;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must run before setContentView; Android throws if a window feature is requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Required for Facebook integration
		callbackManager = new CallbackManagerImpl();
		// Analytics Tracker
		analytics = ((AnalyticsApplication) getApplication()).getTracker();
		// Views below are looked up by id in this layout, so each id must exist there or
		// findViewById returns null.
		setContentView(R.layout.playsuperbonus);
		GameConfig.openScreen(this, "playsuperbonus");
		GameConfig.appContext = getApplicationContext();
		volumeButton = (ImageButton) findViewById(R.id.imgVolume);
		gameLogo = (ImageView) findViewById(R.id.imgInGameLogo);

		blinkAnim = AnimationUtils.loadAnimation(this, R.anim.blink);
		blink10Anim = AnimationUtils.loadAnimation(this, R.anim.blink10);
		slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
		AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
		AnimationUtils.loadAnimation(this, R.anim.slide_out_top);

		blinkGiftAnim = AnimationUtils.loadAnimation(this, R.anim.blinkgift);
		blinkGiftAnim2 = AnimationUtils.loadAnimation(this, R.anim.blinkgift);

		// The ad SDK is initialised before the rewarded instance is requested from it.
		MobileAds.initialize(this, getString(R.string.admonpubid));

		// Google Rewards
		rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
		rewardedAd.setRewardedVideoAdListener(this);
		adView = (AdView) findViewById(R.id.adView);

		// The banner and notice appear only when GameConfig.packageName equals this literal;
		// otherwise both are hidden and no banner is requested.
		if (!GameConfig.packageName.equals("com.eb.poker2")) {
			adView.setVisibility(View.GONE);
			findViewById(R.id.txtNotice).setVisibility(View.GONE);
		} else {
			adView.setAdListener(new BonusTimerCallback(this));
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("07976F8F67B103BB0FA23E071D2E3739").build();
			adView.loadAd(adRequest);
		}

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

		cardAnim1 = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		cardAnim2 = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		cardAnim3 = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		cardAnim4 = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);
		cardAnim5 = AnimationUtils.loadAnimation(this, R.anim.cards_animation1);

		debugText = (TextView) findViewById(R.id.txtDebug);
		machineNoText = (TextView) findViewById(R.id.txtMachineNo);
		userNameText = (TextView) findViewById(R.id.txtUserName);
		netCreditsText = (TextView) findViewById(R.id.txtNetCredits);
		rankText = (TextView) findViewById(R.id.txtRank);
		noticeText = (TextView) findViewById(R.id.txtNotice);
		bookMachineButton = (Button) findViewById(R.id.btnBookMachine);

		gameDescText = (TextView) findViewById(R.id.txtGameDesc);

		cardButton1 = (Button) findViewById(R.id.Button01);
		cardButton2 = (Button) findViewById(R.id.Button02);
		cardButton3 = (Button) findViewById(R.id.Button03);
		cardButton4 = (Button) findViewById(R.id.Button04);
		cardButton5 = (Button) findViewById(R.id.Button05);

		// Size the hand and double game rows from the screen size
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int frameHeight = dm.heightPixels;
		int frameWidth = dm.widthPixels;

		// Integer division happens before widening, so a 1920-pixel-tall screen gives rows of
		// exactly 320 pixels.
		double rowHeight = frameHeight / 6;
		handLayout = (LinearLayout) findViewById(R.id.linearLayout7);
		doubleGameLayout = (LinearLayout) findViewById(R.id.llDoubleGame);
		playDisplayLayout = (LinearLayout) findViewById(R.id.llPDisplay);
		doubleDisplayLayout = (LinearLayout) findViewById(R.id.llDDisplay);
		connLayout = (LinearLayout) findViewById(R.id.llConnlayout);
		buttonsLayout = (LinearLayout) findViewById(R.id.LinearLayoutButtons);

		ViewGroup.LayoutParams handParams = handLayout.getLayoutParams();
		ViewGroup.LayoutParams doubleParams = doubleGameLayout.getLayoutParams();

		// Both rows get the same height and full screen width so switching between them keeps the
		// layout stable.
		doubleParams.height = handParams.height = (int) rowHeight;
		doubleParams.width = handParams.width = frameWidth;

		handLayout.setLayoutParams(handParams);
		doubleGameLayout.setLayoutParams(doubleParams);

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

		betOneButton = (Button) findViewById(R.id.ButtonBetOne);
		betResultText = (TextView) findViewById(R.id.TextViewBetRes);
		betLabelText = (TextView) findViewById(R.id.TextViewBetLabel);
		creditText = (TextView) findViewById(R.id.TextViewCredit);
		creditLabel = (TextView) findViewById(R.id.tvlblcredit);
		dealButton = (Button) findViewById(R.id.ButtonDeal);
		drawButton = (Button) findViewById(R.id.ButtonDraw);
		depositButton = (Button) findViewById(R.id.ButtonDeposit);
		cashoutButton = (Button) findViewById(R.id.ButtonCashout);
		// Double Prize
		highButton = (Button) findViewById(R.id.btnHigh);
		lowButton = (Button) findViewById(R.id.btnLow);
		halfButton = (Button) findViewById(R.id.btnHalf);
		takeScoreButton = (Button) findViewById(R.id.btnTakeScore);
		getDoubleButton = (Button) findViewById(R.id.btnGetDouble);
		connProgress = (ProgressBar) findViewById(R.id.connProgBar);

		// Pay table values
		twoPairText = (TextView) findViewById(R.id.txt2P);
		threeKindText = (TextView) findViewById(R.id.txt3K);
		straightText = (TextView) findViewById(R.id.txtST);
		flushText = (TextView) findViewById(R.id.txtFL);
		fullHouseText = (TextView) findViewById(R.id.txtFH);
		fourKindText = (TextView) findViewById(R.id.txt4K);
		straightFlushText = (TextView) findViewById(R.id.txtSF);
		royalFlushText = (TextView) findViewById(R.id.txtRF);

		// Pay table labels
		twoPairLabel = (TextView) findViewById(R.id.lbl2P);
		threeKindLabel = (TextView) findViewById(R.id.lbl3K);
		straightLabel = (TextView) findViewById(R.id.lblST);
		flushLabel = (TextView) findViewById(R.id.lblFL);
		fullHouseLabel = (TextView) findViewById(R.id.lblFH);
		fourKindLabel = (TextView) findViewById(R.id.lbl4K);
		straightFlushLabel = (TextView) findViewById(R.id.lblSF);
		royalFlushLabel = (TextView) findViewById(R.id.lblRF);

		// Bonus
		fullHouseBonusText = (TextView) findViewById(R.id.txtFHBonus);
		straightFlushBonusText = (TextView) findViewById(R.id.txtSFBonus);
		fourKindBonusText = (TextView) findViewById(R.id.txt4KBonus1);
		fourKindSelectedText = (TextView) findViewById(R.id.txt4KSelected1);

		fullHouseBonusLabel = (TextView) findViewById(R.id.lblFHBonus);
		straightFlushBonusLabel = (TextView) findViewById(R.id.lblSFBonus);

		winCardText = (TextView) findViewById(R.id.txtWinCard);

		// The font file name and base size come from GameConfig; sizes below are offsets from that
		// base.
		typeface = Typeface.createFromAsset(getAssets(), GameConfig.fontFile);
		int textSize = GameConfig.fontSize;
		userNameText.setTypeface(typeface);
		machineNoText.setTypeface(typeface);
		rankText.setTypeface(typeface);
		netCreditsText.setTypeface(typeface);
		creditText.setTypeface(typeface);
		betResultText.setTypeface(typeface);
		betLabelText.setTypeface(typeface);

		winCardText.setTypeface(typeface);

		hold1Label.setTypeface(typeface);
		hold2Label.setTypeface(typeface);
		hold3Label.setTypeface(typeface);
		hold4Label.setTypeface(typeface);
		hold5Label.setTypeface(typeface);

		dc1Text.setTypeface(typeface);
		dc2Text.setTypeface(typeface);
		dc3Text.setTypeface(typeface);
		dc4Text.setTypeface(typeface);
		dc5Text.setTypeface(typeface);

		twoPairText.setTypeface(typeface);
		threeKindText.setTypeface(typeface);
		straightText.setTypeface(typeface);
		flushText.setTypeface(typeface);
		fullHouseText.setTypeface(typeface);
		fourKindText.setTypeface(typeface);
		straightFlushText.setTypeface(typeface);
		royalFlushText.setTypeface(typeface);

		twoPairLabel.setTypeface(typeface);
		threeKindLabel.setTypeface(typeface);
		straightLabel.setTypeface(typeface);
		flushLabel.setTypeface(typeface);
		fullHouseLabel.setTypeface(typeface);
		fourKindLabel.setTypeface(typeface);
		straightFlushLabel.setTypeface(typeface);
		royalFlushLabel.setTypeface(typeface);

		straightFlushBonusText.setTypeface(typeface);
		fourKindBonusText.setTypeface(typeface);

		fullHouseBonusLabel.setTypeface(typeface);
		fullHouseBonusText.setTypeface(typeface);
		creditLabel.setTypeface(typeface);

		straightFlushBonusLabel.setTypeface(typeface);
		fourKindSelectedText.setTypeface(typeface);

		userNameText.setTextSize(textSize);
		machineNoText.setTextSize(textSize + 2);
		rankText.setTextSize(textSize + 2);
		netCreditsText.setTextSize(textSize + 4);
		creditText.setTextSize(textSize + 8);
		betResultText.setTextSize(textSize + 8);
		betLabelText.setTextSize(textSize);
		creditLabel.setTextSize(textSize);

		winCardText.setTextSize(textSize + 3);
		hold1Label.setTextSize(textSize + 3);
		hold2Label.setTextSize(textSize + 3);
		hold3Label.setTextSize(textSize + 3);
		hold4Label.setTextSize(textSize + 3);
		hold5Label.setTextSize(textSize + 3);
		dc1Text.setTextSize(textSize + 3);
		dc2Text.setTextSize(textSize + 3);
		dc3Text.setTextSize(textSize + 3);
		dc4Text.setTextSize(textSize + 3);
		dc5Text.setTextSize(textSize + 3);

		twoPairText.setTextSize(textSize + 3);
		threeKindText.setTextSize(textSize + 3);
		straightText.setTextSize(textSize + 3);
		flushText.setTextSize(textSize + 3);
		fullHouseText.setTextSize(textSize + 3);
		fourKindText.setTextSize(textSize + 3);
		straightFlushText.setTextSize(textSize + 3);
		royalFlushText.setTextSize(textSize + 3);

		twoPairLabel.setTextSize(textSize + 3);
		threeKindLabel.setTextSize(textSize + 3);
		straightLabel.setTextSize(textSize + 3);
		flushLabel.setTextSize(textSize + 3);
		fullHouseLabel.setTextSize(textSize + 3);
		fourKindLabel.setTextSize(textSize + 3);
		straightFlushLabel.setTextSize(textSize + 3);
		royalFlushLabel.setTextSize(textSize + 3);

		straightFlushBonusText.setTextSize(textSize + 2);
		fourKindBonusText.setTextSize(textSize + 2);

		fullHouseBonusLabel.setTextSize(textSize + 2);
		fullHouseBonusText.setTextSize(textSize + 2);

		straightFlushBonusLabel.setTextSize(textSize + 2);
		fourKindSelectedText.setTextSize(textSize + 2);

		betOneButton.setTypeface(typeface);
		drawButton.setTypeface(typeface);
		dealButton.setTypeface(typeface);
		depositButton.setTypeface(typeface);
		cashoutButton.setTypeface(typeface);
		// Double Prize
		highButton.setTypeface(typeface);
		lowButton.setTypeface(typeface);
		halfButton.setTypeface(typeface);
		takeScoreButton.setTypeface(typeface);
		getDoubleButton.setTypeface(typeface);

		betOneButton.setTextSize(textSize + 5);
		drawButton.setTextSize(textSize + 6);
		dealButton.setTextSize(textSize + 6);
		depositButton.setTextSize(textSize + 3);
		cashoutButton.setTextSize(textSize + 3);
		// Double Prize
		highButton.setTextSize(textSize + 6);
		lowButton.setTextSize(textSize + 6);
		halfButton.setTextSize(textSize + 6);
		takeScoreButton.setTextSize(textSize + 6);
		getDoubleButton.setTextSize(textSize + 6);

		floatingButton = (FloatingActionButton) findViewById(R.id.floatingActionButton);

		// Bet labels start at minBet and the pay table is filled for that bet.
		betResultText.setText(Integer.toString(betAmount));
		betOneButton.setText("BET" + "\n\n" + (String.valueOf(betAmount)));

		updateBetLabels();

		// The counter starts from machineState's balance; the branch near the end sets the stored
		// credits.
		animateText(machineState.getBalance(), 2000, creditText);
		// Get machines from the server
		sendRequest("getMachines", 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
		// The full-house pot is loaded from GameConfig.fhBonus into machineState and shown.
		animateText(machineState.fullHouseBonus = GameConfig.fhBonus, 1000, fullHouseBonusText);
		FacebookDialogBase shareDialog = new ShareDialog(PlaySuperBonus.this);
		ShareButton shareButton = (ShareButton) findViewById(R.id.btnShareFacebook);

		// Facebook Share Dialog callback
		shareDialog.registerCallback(callbackManager, new SuperBonusShareCallback(this));

		drawButton.setOnClickListener(new SuperBonusDrawListener(PlaySuperBonus.this));
		dealButton.setOnClickListener(new SuperBonusDealListener(PlaySuperBonus.this));
		betOneButton.setOnClickListener(new BetRaiseClickListener(PlaySuperBonus.this));
		cashoutButton.setOnClickListener(new SuperBonusCashoutClick(PlaySuperBonus.this));
		depositButton.setOnClickListener(new SuperDailyBonusClick(PlaySuperBonus.this));
		bookMachineButton.setOnClickListener(new SuperBonusBookMachineListener(PlaySuperBonus.this));

		// Each card and control has its own listener class holding this activity; the listeners
		// change handState and call back into the public methods here.
		cardButton1.setOnClickListener(new SuperHoldCardOneClick(PlaySuperBonus.this));
		cardButton2.setOnClickListener(new SuperHoldCardTwoClick(PlaySuperBonus.this));
		cardButton3.setOnClickListener(new SuperBonusHoldCardClickListener(PlaySuperBonus.this));
		cardButton4.setOnClickListener(new SuperBonusCardClickListener(PlaySuperBonus.this));
		cardButton5.setOnClickListener(new SuperBonusHoldListener(PlaySuperBonus.this));
		getDoubleButton.setOnClickListener(new SuperBonusGambleListener(PlaySuperBonus.this));
		highButton.setOnClickListener(new SuperBonusHighListener(PlaySuperBonus.this));
		lowButton.setOnClickListener(new SuperBonusLowListener(PlaySuperBonus.this));
		halfButton.setOnClickListener(new CollectChipsClickListener(PlaySuperBonus.this));
		takeScoreButton.setOnClickListener(new NewHandClickListener(PlaySuperBonus.this));

		floatingButton.setOnClickListener(new SuperBonusCloseClick(PlaySuperBonus.this));
		volumeButton.setOnClickListener(new SoundToggleClick(PlaySuperBonus.this));

		// Setup initial screen
		resetHand();

		cardButton1.startAnimation(cardAnim1);
		cardButton2.startAnimation(cardAnim2);
		cardButton3.startAnimation(cardAnim3);
		cardButton4.startAnimation(cardAnim4);
		cardButton5.startAnimation(cardAnim5);

		updateInfoLabels();

		// Zero stored credits triggers the deposit button at once; otherwise the balance is set
		// and, if it is below minBet, the bet becomes the whole balance, e.g. 100 credits gives a
		// bet of 100.
		long machineCredits = GameConfig.credits;
		if (machineCredits == 0L) {
			depositButton.performClick();
		} else {
			machineState.setBalance(machineCredits);
			if (GameConfig.credits < minBet) {
				betAmount = (int) GameConfig.credits;
				betResultText.setText(String.valueOf(betAmount));
				betOneButton.setText("BET" + "\n\n" + (String.valueOf(betAmount)));
			}
			// Update Credits
			animateText(GameConfig.credits, 100, creditText);
		}
		handState = 0;
		// With handState 0 this shows Bet, Deal, Deposit and Cashout after 2000 ms.
		scheduleButtons(0);

		scheduler.scheduleAtFixedRate(new ShowOfflineStatusTask(this), 0L, 2L, TimeUnit.SECONDS);

		animScheduler.scheduleAtFixedRate(new SuperShowOnlineStatusTask(this), 0L, 100L, TimeUnit.MILLISECONDS);

		floatingButton.startAnimation(blinkAnim);
		// Hides the gift button for about 11 seconds, then shows it blinking.
		startBlinkTimer(10);

		// Launching with a "withbonus" extra opens the rewarded-video offer with the Wi-Fi check.
		if (getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			for (String key : extras.keySet()) {
				extras.get(key);
				if (key != null && key.equals("withbonus")) {
					claimBonus(false);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		requestScheduler.shutdown();
		scheduler.shutdownNow();
		animScheduler.shutdownNow();
		scheduler = null;
		animScheduler = null;

		machineState = null;
		gameState = null;

		cardButton5 = null;
		cardButton4 = null;
		cardButton3 = null;
		cardButton2 = null;
		cardButton1 = null;

		btnDoubleCard5 = null;
		btnDoubleCard4 = null;
		btnDoubleCard3 = null;
		btnDoubleCard2 = null;
		btnDoubleCard1 = null;

		pendingRequest = null;

		// Booking fields in GameConfig are reset so the next screen starts without a machine code
		// or booking.
		GameConfig.handCode = "0";
		GameConfig.bookingId = 0;
		GameConfig.bookingTime = 0;
		GameConfig.cashoutMin = 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		GameConfig.currentActivity = PlaySuperBonus.class.getSimpleName();

		rewardedAd.resume(this);

		if (GameConfig.soundOn) {
			volumeButton.setImageResource(R.drawable.ic_volume);
		} else {
			volumeButton.setImageResource(R.drawable.ic_mute);
		}

		onResumeHook();

		// Google Analytics
		analytics.set("&cd", "Play");
		analytics.send(new HitBuilders.ScreenViewBuilder().build());

		if (GameConfig.bookingId > 0) {
			machineState.getBalance();
		}
	}

	/**
	 * Static entry for listener classes; forwards every argument but the boolean to sendRequest in
	 * the same order.
	 */
	public static boolean sendRequestFrom(PlaySuperBonus context, String message, boolean unused, int state, long balance,
			int amount, int winType, int wonPrice, int requestcard1, int requestcard2, int requestcard3,
			int requestcard4, int requestcard5, int handState, int superBonusX, int dealCount) {
		return context.sendRequest(message, state, balance, amount, winType, wonPrice, requestcard1, requestcard2,
				requestcard3, requestcard4, requestcard5, handState, superBonusX, dealCount);
	}

	public static void claimBonusFrom(PlaySuperBonus context, boolean skipWifiCheck) {
		context.claimBonus(skipWifiCheck);
	}

	public static void logEventFrom(PlaySuperBonus context, int eventType, int actionId) {
		context.logEvent(eventType, actionId);
	}

	public static String formatFrom(PlaySuperBonus context, long value) {
		return context.formatNumber(value);
	}

	/**
	 * Runs cashOut and returns true.
	 */
	public static boolean cashOutFrom(PlaySuperBonus context, Boolean showDialog) {
		context.cashOut(showDialog);
		return true;
	}

	public static void playSoundFrom(PlaySuperBonus context, int resId, int playcount, Context soundContext) {
		context.playSound(resId, playcount, soundContext);
	}

	@Override
	public void onRewardedVideoAdLeftApplication() {
		rewardClaimed = false;
	}

	// Flashes the table background when a super bonus multiplier is active
	public final void flashBackground(boolean roulette) {
		Log.d("pe.superbonusValue=", " " + machineState.multiplier);
		Log.d("ped.superbonusValue=", " " + gameState.superBonusValue);
		Log.d("ped.currentCardValue=", " " + gameState.currentCardRank);
		if (machineState.multiplier > 1 || gameState.superBonusTemp > 1 || roulette) {
			gameState.superBonusValue = machineState.multiplier;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Each step posts the next after 100 ms, alternating white and the gradient
					// three times, so the table settles on the gradient about 600 ms after the
					// first post.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							mainLayout.setBackgroundResource(R.color.white);
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									mainLayout.setBackgroundResource(R.drawable.gradient_back);
									new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
											mainLayout.setBackgroundResource(R.color.white);
											new Handler().postDelayed(new Runnable() {
												@Override
												public void run() {
													mainLayout.setBackgroundResource(R.drawable.gradient_back);
													new Handler().postDelayed(new Runnable() {
														@Override
														public void run() {
															mainLayout.setBackgroundResource(R.color.white);
															new Handler().postDelayed(new Runnable() {
																@Override
																public void run() {
																	mainLayout.setBackgroundResource(R.drawable.gradient_back);
																}
															}, 100L);
														}
													}, 100L);
												}
											}, 100L);
										}
									}, 100L);
								}
							}, 100L);
						}
					}, 100L);
				}
			});
		}
	}

	/**
	 * Blanks the view and paints it black at once, then DelayedTextSetter applies the new text and
	 * colour from the UI thread queue.
	 */
	public final void setTextWithColor(TextView txtView, String text, int color) {
		txtView.setText(R.string.empty_string);
		txtView.setBackgroundColor(getResources().getColor(R.color.black));
		runOnUiThread(new DelayedTextSetter(this, txtView, text, color));
	}

	/**
	 * Hides all ten controls at once, then after the wait shows the set for handState as read when
	 * the runnable runs, not when it was scheduled.
	 */
	public void scheduleButtons(int delayMillis) {

		betOneButton.setVisibility(View.GONE);
		dealButton.setVisibility(View.GONE);
		drawButton.setVisibility(View.GONE);
		takeScoreButton.setVisibility(View.GONE);
		highButton.setVisibility(View.GONE);
		lowButton.setVisibility(View.GONE);
		halfButton.setVisibility(View.GONE);
		getDoubleButton.setVisibility(View.GONE);
		depositButton.setVisibility(View.GONE);
		cashoutButton.setVisibility(View.GONE);
		// Initial Delay
		if (delayMillis <= 0) {
			switch (handState) {

			case 0:
				// Reset all delays
				delay = 2000;
				winDelay = 0;
				extraDelay = 0;
				break;
			case 1:
				delayMillis = 10;
				delay = delayMillis;
				break;
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				delay = 100;
				break;
			}
		} else {
			delay = delayMillis;
		}

		// The field delay is read here, after the switch above has replaced it.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {

				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						switch (handState) {

						case -1:
							betOneButton.setVisibility(View.GONE);
							dealButton.setVisibility(View.GONE);
							drawButton.setVisibility(View.GONE);
							takeScoreButton.setVisibility(View.GONE);
							highButton.setVisibility(View.GONE);
							lowButton.setVisibility(View.GONE);
							halfButton.setVisibility(View.GONE);
							getDoubleButton.setVisibility(View.GONE);
							depositButton.setVisibility(View.VISIBLE);
							cashoutButton.setVisibility(View.GONE);
							break;
						case 0:
							// Game Start Initial Button Configuration
							betOneButton.setVisibility(View.VISIBLE);
							dealButton.setVisibility(View.VISIBLE);
							drawButton.setVisibility(View.GONE);
							takeScoreButton.setVisibility(View.GONE);
							highButton.setVisibility(View.GONE);
							lowButton.setVisibility(View.GONE);
							halfButton.setVisibility(View.GONE);
							getDoubleButton.setVisibility(View.GONE);
							depositButton.setVisibility(View.VISIBLE);
							cashoutButton.setVisibility(View.VISIBLE);
							break;
						// States 0, 1, 7, 9 and 10 all give the idle layout: Bet, Deal, Deposit
						// and Cashout.
						case 1:
							betOneButton.setVisibility(View.VISIBLE);
							dealButton.setVisibility(View.VISIBLE);
							drawButton.setVisibility(View.GONE);
							takeScoreButton.setVisibility(View.GONE);
							highButton.setVisibility(View.GONE);
							lowButton.setVisibility(View.GONE);
							halfButton.setVisibility(View.GONE);
							getDoubleButton.setVisibility(View.GONE);
							depositButton.setVisibility(View.VISIBLE);
							cashoutButton.setVisibility(View.VISIBLE);
							break;
						case 2:
							// INVISIBLE keeps Bet's space in the row while Draw is shown, unlike
							// GONE.
							betOneButton.setVisibility(View.INVISIBLE);
							dealButton.setVisibility(View.GONE);
							drawButton.setVisibility(View.VISIBLE);
							takeScoreButton.setVisibility(View.GONE);
							highButton.setVisibility(View.GONE);
							lowButton.setVisibility(View.GONE);
							halfButton.setVisibility(View.GONE);
							getDoubleButton.setVisibility(View.GONE);
							depositButton.setVisibility(View.GONE);
							cashoutButton.setVisibility(View.GONE);
							break;

						case 3:

							// After a draw a win opens the double-game controls; no win returns to
							// the idle layout.
							if (machineState.winAmount > 0) {

								betOneButton.setVisibility(View.GONE);
								dealButton.setVisibility(View.GONE);
								drawButton.setVisibility(View.GONE);
								takeScoreButton.setVisibility(View.VISIBLE);
								highButton.setVisibility(View.VISIBLE);
								lowButton.setVisibility(View.VISIBLE);
								halfButton.setVisibility(View.VISIBLE);
								getDoubleButton.setVisibility(View.VISIBLE);
								depositButton.setVisibility(View.GONE);
								cashoutButton.setVisibility(View.GONE);
							} else {
								betOneButton.setVisibility(View.VISIBLE);
								dealButton.setVisibility(View.VISIBLE);
								drawButton.setVisibility(View.GONE);
								takeScoreButton.setVisibility(View.GONE);
								highButton.setVisibility(View.GONE);
								lowButton.setVisibility(View.GONE);
								halfButton.setVisibility(View.GONE);
								getDoubleButton.setVisibility(View.GONE);
								depositButton.setVisibility(View.VISIBLE);
								cashoutButton.setVisibility(View.VISIBLE);
							}
							break;
						case 4:
							// Take your score
							if (gameState.pendingWin <= gameState.baseWin) {
								betOneButton.setVisibility(View.GONE);
								dealButton.setVisibility(View.GONE);
								drawButton.setVisibility(View.GONE);
								takeScoreButton.setVisibility(View.VISIBLE);
								highButton.setVisibility(View.VISIBLE);
								lowButton.setVisibility(View.VISIBLE);
								halfButton.setVisibility(View.VISIBLE);
								getDoubleButton.setVisibility(View.VISIBLE);
								depositButton.setVisibility(View.GONE);
								cashoutButton.setVisibility(View.GONE);
							} else {
								betOneButton.setVisibility(View.VISIBLE);
								dealButton.setVisibility(View.VISIBLE);
								drawButton.setVisibility(View.GONE);
								takeScoreButton.setVisibility(View.GONE);
								highButton.setVisibility(View.GONE);
								lowButton.setVisibility(View.GONE);
								halfButton.setVisibility(View.GONE);
								getDoubleButton.setVisibility(View.GONE);
								depositButton.setVisibility(View.VISIBLE);
								cashoutButton.setVisibility(View.VISIBLE);
							}
							break;
						case 5:

							if (gameState.pendingWin <= gameState.baseWin) {
								betOneButton.setVisibility(View.GONE);
								dealButton.setVisibility(View.GONE);
								drawButton.setVisibility(View.GONE);
								takeScoreButton.setVisibility(View.VISIBLE);
								highButton.setVisibility(View.VISIBLE);
								lowButton.setVisibility(View.VISIBLE);
								halfButton.setVisibility(View.VISIBLE);
								getDoubleButton.setVisibility(View.VISIBLE);
								depositButton.setVisibility(View.GONE);
								cashoutButton.setVisibility(View.GONE);
							} else {
								betOneButton.setVisibility(View.VISIBLE);
								dealButton.setVisibility(View.VISIBLE);
								drawButton.setVisibility(View.GONE);
								takeScoreButton.setVisibility(View.GONE);
								highButton.setVisibility(View.GONE);
								lowButton.setVisibility(View.GONE);
								halfButton.setVisibility(View.GONE);
								getDoubleButton.setVisibility(View.GONE);
								depositButton.setVisibility(View.VISIBLE);
								cashoutButton.setVisibility(View.VISIBLE);
							}

							break;
						case 6:

							// Double prize: high or low
							betOneButton.setVisibility(View.GONE);
							dealButton.setVisibility(View.GONE);
							drawButton.setVisibility(View.GONE);
							takeScoreButton.setVisibility(View.VISIBLE);
							highButton.setVisibility(View.VISIBLE);
							lowButton.setVisibility(View.VISIBLE);
							halfButton.setVisibility(View.GONE);
							// Get Double stays available only while the current slot has doubles
							// left.
							if (gameState.doubleCount < gameState.maxDoubles) {
								getDoubleButton.setVisibility(View.VISIBLE);
							} else {
								getDoubleButton.setVisibility(View.GONE);
							}
							depositButton.setVisibility(View.GONE);
							cashoutButton.setVisibility(View.GONE);
							break;
						case 7:

							betOneButton.setVisibility(View.VISIBLE);
							dealButton.setVisibility(View.VISIBLE);
							drawButton.setVisibility(View.GONE);
							takeScoreButton.setVisibility(View.GONE);
							highButton.setVisibility(View.GONE);
							lowButton.setVisibility(View.GONE);
							halfButton.setVisibility(View.GONE);
							getDoubleButton.setVisibility(View.GONE);
							depositButton.setVisibility(View.VISIBLE);
							cashoutButton.setVisibility(View.VISIBLE);
							break;
						case 8:

							// Double prize: high or low
							betOneButton.setVisibility(View.GONE);
							dealButton.setVisibility(View.GONE);
							drawButton.setVisibility(View.GONE);
							takeScoreButton.setVisibility(View.VISIBLE);
							highButton.setVisibility(View.VISIBLE);
							lowButton.setVisibility(View.VISIBLE);
							if (processing) {
								halfButton.setVisibility(View.GONE);
							} else {
								halfButton.setVisibility(View.VISIBLE);
							}
							if (gameState.doubleCount < gameState.maxDoubles) {
								getDoubleButton.setVisibility(View.VISIBLE);
							} else {
								getDoubleButton.setVisibility(View.GONE);
							}
							depositButton.setVisibility(View.GONE);
							cashoutButton.setVisibility(View.GONE);
							break;

						case 9:
							// Game Start Initial Button Configuration
							betOneButton.setVisibility(View.VISIBLE);
							dealButton.setVisibility(View.VISIBLE);
							drawButton.setVisibility(View.GONE);
							takeScoreButton.setVisibility(View.GONE);
							highButton.setVisibility(View.GONE);
							lowButton.setVisibility(View.GONE);
							halfButton.setVisibility(View.GONE);
							getDoubleButton.setVisibility(View.GONE);
							depositButton.setVisibility(View.VISIBLE);
							cashoutButton.setVisibility(View.VISIBLE);
							break;

						case 10:
							// Game Start Initial Button Configuration
							betOneButton.setVisibility(View.VISIBLE);
							dealButton.setVisibility(View.VISIBLE);
							drawButton.setVisibility(View.GONE);
							takeScoreButton.setVisibility(View.GONE);
							highButton.setVisibility(View.GONE);
							lowButton.setVisibility(View.GONE);
							halfButton.setVisibility(View.GONE);
							getDoubleButton.setVisibility(View.GONE);
							depositButton.setVisibility(View.VISIBLE);
							cashoutButton.setVisibility(View.VISIBLE);
							break;
						}
					}
				});
			}
		}, delay);
	}

	// Pays the double game bonus once the fifth double card is shown
	public final void applyBonus() {

		// Settles only when slot 5 holds a card in cardMap; otherwise slot 5's value is marked -1.
		if (gameState.cardMap.get(btnDoubleCard5) != null) {
			gameState.handCardValues[4] = gameState.cardMap.get(btnDoubleCard5).intValue();

			// The five slot values are scored as a hand; handTypeIndex below 10 counts as a paying
			// hand.
			gameState.evaluateHand(betAmount, gameState.handCardValues, false);

			if (gameState.handTypeIndex < 10) {
				// When the last double was won the engine's bonusAmount is paid and taken off
				// creditValue; otherwise a fixed 1000 is paid.
				if (gameState.doubleLastResult) {
					machineState.setBalance(machineState.getBalance() + gameState.bonusAmount);
					creditValue = creditValue - gameState.bonusAmount;
					delay = 5000;
				} else {
					gameState.bonusAmount = 1000;
					machineState.setBalance(machineState.getBalance() + gameState.bonusAmount);
					delay = 2000;
				}
				extraDelay = 1000;
				winDelay = 1000;
				// The counter reads delay before showWinDialog zeroes it; the dialog closes after
				// 1000 + 5000 + 1000 = 7000 ms for a won double or 1000 + 2000 + 1000 = 4000 ms
				// otherwise.
				animateText(machineState.getBalance(), delay, creditText);
				showWinDialog("! *** BONUS *** !", gameState.getHandName(this), gameState.bonusAmount);
			}

			// A state 5 report is sent whenever slot 5 is filled, paying or not, before
			// bonusAmount is cleared.
			sendRequest("sendHandResults", 5, machineState.getBalance(), betAmount,
					gameState.bonusAmount, gameState.handTypeIndex,
					gameState.findCardIndex(gameState.handCardValues[0]), gameState.findCardIndex(gameState.handCardValues[1]),
					gameState.findCardIndex(gameState.handCardValues[2]), gameState.findCardIndex(gameState.handCardValues[3]),
					gameState.findCardIndex(gameState.handCardValues[4]), handState,
					machineState.fullHouseBonus, gameState.effort);
			// Both fields are cleared so the next round starts without a carried bonus.
			gameState.doubleLastResult = false;
			gameState.bonusAmount = 0;
		} else {
			gameState.handCardValues[4] = -1;
		}
	}

	/**
	 * Queues one server report and switches the bottom area to the connection view; it returns
	 * true without waiting for the task.
	 */
	public final boolean sendRequest(String message, int state, long balance,
			int amount, int winType, int wonPrice, int requestcard1, int requestcard2,
			int requestcard3, int requestcard4, int requestcard5, int handState, int superBonusX, int dealCount) {

		GameConfig.internetStatus = "connecting";
		SuperBonusRequestTask runnable = new SuperBonusRequestTask(this, message,
				state, balance, amount, winType, wonPrice, requestcard1, requestcard2,
				requestcard3, requestcard4, requestcard5, handState, superBonusX, dealCount);
		// The single-thread executor runs reports one at a time in submission order.
		requestScheduler.execute(runnable);

		// Buttons are hidden here; this method does not restore them.
		buttonsLayout.setVisibility(View.GONE);
		connLayout.setVisibility(View.VISIBLE);

		GameConfig.openScreen(this, "play");

		return true;
	}

	/**
	 * Shows a non-cancelable win dialog built from the bonusdisplay layout, with the amount
	 * counting up, and closes it after the sum of the three delays.
	 */
	public final void showWinDialog(String title, String message, int winAmount) {
		AlertDialog alert;

		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.bonusdisplay,
				null);
		TextView winTitleText = (TextView) layout.findViewById(R.id.txtWinDesc);
		TextView winAmountText = (TextView) layout.findViewById(R.id.txtWinAmount);
		TextView winMessageText = (TextView) layout.findViewById(R.id.txtWinMessage);

		winTitleText.setTypeface(typeface);
		winAmountText.setTypeface(typeface);
		winMessageText.setTypeface(typeface);

		winTitleText.setTextSize(15);
		winAmountText.setTextSize(17);
		winMessageText.setTextSize(15);

		long amount = winAmount;
		// Amounts are shown with US grouping, e.g. 12500 as "12,500".
		winTitleText.setText(title + "\n" + formatNumber(amount));
		winAmountText.setText(String.valueOf(formatNumber(amount)));

		winMessageText.setText(message);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(layout);
		dialog.setCancelable(false);

		alert = dialog.create();
		alert.show();

		// Animate Win Amounts
		animateText(0L, delay, winAmountText);

		// Auto-clear dialog using timer
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				alert.cancel();
			}
		}, winDelay + delay + extraDelay);

		// Reset delays
		delay = 0;
		extraDelay = 0;
		winDelay = 0;
	}

	/**
	 * Mode 0 blanks all five captions; mode 1 writes gameState.lastMessage under the slot given by
	 * handSize, for slots 2 to 5 only.
	 */
	public void clearDoubleText(int state) {
		switch (state) {
		case 0:
			dc1Text.setText("");
			dc2Text.setText("");
			dc3Text.setText("");
			dc4Text.setText("");
			dc5Text.setText("");
			break;
		case 1:
			switch (gameState.handSize) {
			case 2:
				dc2Text.setText(gameState.lastMessage);
				break;
			case 3:
				dc3Text.setText(gameState.lastMessage);
				break;
			case 4:
				dc4Text.setText(gameState.lastMessage);
				break;
			case 5:
				dc5Text.setText(gameState.lastMessage);
				break;
			}
		}
	}

	/**
	 * Formats with US grouping separators, e.g. 1234567 becomes "1,234,567".
	 */
	public final String formatNumber(long value) {
		NumberFormat myFormat = NumberFormat.getNumberInstance(Locale.US);
		return myFormat.format(value);
	}

	/**
	 * Sets handState 10, then with force cashes out at once; otherwise it asks for confirmation
	 * only when the balance is strictly above GameConfig.cashoutMin, so a balance equal to the
	 * minimum is refused.
	 */
	public final void requestCashout(boolean force) {
		handState = 10;
		if (force) {
			cashOut(Boolean.TRUE);
		} else if (machineState.getBalance() > GameConfig.cashoutMin) {
			new AlertDialog.Builder(this)
					.setMessage("Are you sure you want to continue?")
					.setCancelable(false)
					.setTitle("Cashout?")
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							cashOutFrom(PlaySuperBonus.this, Boolean.TRUE);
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

	// Double Prize Methods
	public final void syncDoubleCards() {

		if (gameState.cardMap.get(btnDoubleCard1) != null) {
			gameState.handCardValues[0] = gameState.cardMap.get(btnDoubleCard1).intValue();
		} else {
			gameState.handCardValues[0] = -1;
		}

		if (gameState.cardMap.get(btnDoubleCard2) != null) {
			gameState.handCardValues[1] = gameState.cardMap.get(btnDoubleCard2).intValue();
		} else {
			gameState.handCardValues[1] = -1;
		}

		if (gameState.cardMap.get(btnDoubleCard3) != null) {
			gameState.handCardValues[2] = gameState.cardMap.get(btnDoubleCard3).intValue();
		} else {
			gameState.handCardValues[2] = -1;
		}

		if (gameState.cardMap.get(btnDoubleCard4) != null) {
			gameState.handCardValues[3] = gameState.cardMap.get(btnDoubleCard4).intValue();
		} else {
			gameState.handCardValues[3] = -1;
		}

		// Send dealt cards to the server
		sendRequest("sendHandResults", 5, machineState.getBalance(),
				betAmount,
				(int) gameState.baseWin, 0,
				gameState.findCardIndex(gameState.handCardValues[0]), gameState.findCardIndex(gameState.handCardValues[1]),
				gameState.findCardIndex(gameState.handCardValues[2]), gameState.findCardIndex(gameState.handCardValues[3]),
				gameState.findCardIndex(gameState.handCardValues[4]), handState, machineState.fullHouseBonus, gameState.effort);
	}

	/**
	 * Shows the result dialog after a short delay.
	 */
	public final void showDelayedWin(Context context, String handName,
			Long winAmount) {

		// The result display runs 400 ms later through HandResultShower.
		new Handler().postDelayed(new HandResultShower(this, handName,
				context, winAmount), 400L);
	}

	/**
	 * Puts a card image into a double slot and records it in cardMap; slot 1 clears the map first,
	 * so it starts a new round of five.
	 */
	public void setDoubleCard(int slot, int drawableId, boolean cascade) {
		switch (slot) {
		case 1:
			gameState.cardMap.clear();
			btnDoubleCard1.setBackgroundResource(drawableId);
			gameState.cardMap.put(btnDoubleCard1, drawableId);
			btnDoubleCard1.startAnimation(cardAnim1);
			break;
		case 2:
			btnDoubleCard2.setBackgroundResource(drawableId);
			gameState.cardMap.put(btnDoubleCard2, drawableId);
			btnDoubleCard2.startAnimation(cardAnim2);
			break;
		case 3:
			btnDoubleCard3.setBackgroundResource(drawableId);
			gameState.cardMap.put(btnDoubleCard3, drawableId);
			btnDoubleCard3.startAnimation(cardAnim3);
			break;
		case 4:
			btnDoubleCard4.setBackgroundResource(drawableId);
			gameState.cardMap.put(btnDoubleCard4, drawableId);
			btnDoubleCard4.startAnimation(cardAnim4);
			break;
		case 5:
			btnDoubleCard5.setBackgroundResource(drawableId);
			gameState.cardMap.put(btnDoubleCard5, drawableId);
			btnDoubleCard5.startAnimation(cardAnim5);
			break;
		}
		Log.d("DOUBLE SMALL VALUE", gameState.currentCardRank + " " + gameState.newCardRank);
		// A new card rank above 12 triggers the background flash when a multiplier condition
		// holds.
		if (gameState.newCardRank > 12) {
			flashBackground(false);
		}

		// Send dealt cards to the server
		syncDoubleCards();
	}

	/**
	 * Plays a raw sound resource playcount times, or returns at once when sound is off.
	 */
	public final void playSound(int resId, final int playcount, Context context) {

		if (!GameConfig.soundOn) {
			return;
		}
		mediaPlayer = MediaPlayer.create(context, resId);

		// Each completion replays until played reaches playcount - 1, then releases the player;
		// playcount 3 gives one start plus two replays, playcount 1 releases after the first play.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public int played = 0;

			@Override
			public void onCompletion(MediaPlayer mp) {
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

	public final void onResumeHook() {
	}

	/**
	 * true resets the pots to 10000, 99999 and 150000; false grows the full-house pot by the bet
	 * and refreshes all three displays.
	 */
	public final void updateBonusPoints(boolean resetBonus) {
		if (resetBonus) {
			machineState.fullHouseBonus = 10000;
			machineState.fourOfAKindBonus = 99999;
			machineState.straightFlushBonus = 150000;
		} else {

			// The pot wraps back to 10000 when adding the bet would reach 100000, e.g. 99500 + 500
			// = 100000 is not below the limit, so it resets.
			if (machineState.fullHouseBonus + betAmount < 100000) {
				machineState.fullHouseBonus = machineState.fullHouseBonus + betAmount;
			} else {
				machineState.fullHouseBonus = 10000;
			}

			animateText(machineState.fullHouseBonus, 0, fullHouseBonusText);
			animateText(machineState.straightFlushBonus, 2000, straightFlushBonusText);
			animateText(machineState.fourOfAKindBonus, 2000, fourKindBonusText);
		}
	}

	/**
	 * Shows card backs on all five double slots with their animations; cardMap is left as is and
	 * is cleared by setDoubleCard's slot 1.
	 */
	public final void resetDoubleCards() {

		btnDoubleCard1.destroyDrawingCache();
		btnDoubleCard2.destroyDrawingCache();
		btnDoubleCard3.destroyDrawingCache();
		btnDoubleCard4.destroyDrawingCache();
		btnDoubleCard5.destroyDrawingCache();

		btnDoubleCard1.setBackgroundResource(R.drawable.cardback);
		btnDoubleCard2.setBackgroundResource(R.drawable.cardback);
		btnDoubleCard3.setBackgroundResource(R.drawable.cardback);
		btnDoubleCard4.setBackgroundResource(R.drawable.cardback);
		btnDoubleCard5.setBackgroundResource(R.drawable.cardback);

		btnDoubleCard1.startAnimation(cardAnim1);
		btnDoubleCard2.startAnimation(cardAnim2);
		btnDoubleCard3.startAnimation(cardAnim3);
		btnDoubleCard4.startAnimation(cardAnim4);
		btnDoubleCard5.startAnimation(cardAnim5);
	}

	public final void clearHoldText() {
		hold1Label.setText("");
		hold2Label.setText("");
		hold3Label.setText("");
		hold4Label.setText("");
		hold5Label.setText("");
	}

	/**
	 * Colour 0 is fully transparent, removing any highlight from every pay table row.
	 */
	public final void clearHighlights() {
		twoPairLabel.setBackgroundColor(0);
		threeKindLabel.setBackgroundColor(0);
		straightLabel.setBackgroundColor(0);
		flushLabel.setBackgroundColor(0);
		fullHouseLabel.setBackgroundColor(0);
		fourKindLabel.setBackgroundColor(0);
		straightFlushLabel.setBackgroundColor(0);
		royalFlushLabel.setBackgroundColor(0);

		twoPairText.setBackgroundColor(0);
		threeKindText.setBackgroundColor(0);
		straightText.setBackgroundColor(0);
		flushText.setBackgroundColor(0);
		fullHouseText.setBackgroundColor(0);
		fourKindText.setBackgroundColor(0);
		straightFlushText.setBackgroundColor(0);
		royalFlushText.setBackgroundColor(0);
	}

	/**
	 * Flashes the view from transparent to opaque in 100 ms steps; a repeat count of 5 gives six
	 * runs, about 600 ms in all.
	 */
	public void buttonClicked(View view) {

		AlphaAnimation anim = new AlphaAnimation(0.0F, 1.0F);
		anim.setDuration(100L);
		anim.setRepeatCount(5);
		anim.setFillAfter(false);

		view.startAnimation(anim);
	}

	// Keeps the reward button hidden for the given number of seconds
	public void startBlinkTimer(int seconds) {
		CountDownTimer adTimer;

		if (GameConfig.packageName.equals("com.eb.poker2")) {
			// The timer runs one second longer than asked, e.g. 180 seconds gives 181000 ms; it
			// runs only when GameConfig.packageName matches this literal.
			adTimer = new CountDownTimer(seconds * 1000 + 1000, 1000L) {

				@Override
				public void onTick(long millisUntilFinished) {

					int time = (int) (millisUntilFinished / 1000L);
					int min = time / 60;
					int sec = time % 60;

					// Each tick hides the gift button again, so it stays hidden even if something
					// else shows it during the countdown.
					floatingButton.setVisibility(View.GONE);
				}

				@Override
				public void onFinish() {
					floatingButton.setVisibility(View.VISIBLE);

					floatingButton.startAnimation(blinkGiftAnim);
				}
			};
			adTimer.start();
		}
	}

	/**
	 * Each call sends through a new ServerClient; the ad callbacks here use type 3 with 1 for
	 * rewarded, 2 for opened and 6 for closed.
	 */
	public final void logEvent(int eventType, int actionId) {

		new ServerClient().logAdStats(eventType, actionId);
	}

	// Updates the pay table values for the current bet
	public final void updateBetLabels() {

		// Pay table scale is 2, 3, 5, 7, 10, 60, 150 and 500 times the bet; a 250 bet shows 500
		// for two pair and 125000 for a royal flush.
		animateText(betAmount * 2, 500, twoPairText);
		animateText(betAmount * 3, 500, threeKindText);
		animateText(betAmount * 5, 500, straightText);
		animateText(betAmount * 7, 500, flushText);
		animateText(betAmount * 10, 500, fullHouseText);
		animateText(betAmount * 60, 500, fourKindText);
		animateText(betAmount * 150, 500, straightFlushText);
		animateText(betAmount * 500, 500, royalFlushText);
	}

	/**
	 * Reads exactly indices 0 to 4, so any array shorter than five throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void logCards(int[] cards) {
		String line = "";
		for (int i = 0; i < 5; i++) {
			line = line + "," + cards[i];
		}
	}

	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode) {
		rewardClaimed = false;
		Toast.makeText(this, "No Rewards available, please check again later ", Toast.LENGTH_LONG).show();

		floatingButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Hands the count-up to CreditCounter on the UI thread, so it can be called from background
	 * tasks.
	 */
	public final void animateText(long target, int duration,
			TextView textView) {
		runOnUiThread(new CreditCounter(this, textView, target, duration));
	}

	@Override
	public void onRewardedVideoAdOpened() {
		logEvent(3, 2);
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		super.onActivityResult(requestCode, responseCode, data);

		callbackManager.onActivityResult(requestCode, responseCode, data);
	}

	@Override
	public void onBackPressed() {

		new AlertDialog.Builder(PlaySuperBonus.this)
				.setMessage("Are you sure you want to leave this machine ?")
				.setCancelable(false)
				.setTitle("Leave Machine?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int id) {
								// cashOut's own reports are queued first, so the state 9 and login
								// requests go out after them in that order.
								cashOutFrom(PlaySuperBonus.this, Boolean.FALSE);
								sendRequestFrom(
										PlaySuperBonus.this,
										"sendHandResults",
										true, 9,
										0L,
										0,
										0,
										0,
										-1,
										-1,
										-1,
										-1,
										-1,
										handState,
										machineState.fullHouseBonus,
										machineState.dealCount);
								GameConfig.credits = 0L;
								machineState.setBalance(0L);
								GameConfig.sessionHandCount = 0;
								GameConfig.sessionWinCount = 0;
								GameConfig.multiplierPaid = 0.0;
								GameConfig.machineSession = "";
								sendRequestFrom(
										PlaySuperBonus.this,
										"requestlogin",
										true, 0,
										0L,
										0,
										0,
										0,
										0,
										0,
										0,
										0,
										0,
										0,
										0,
										0);
								finish();
							}
						})
				.setNegativeButton("No", null)
				.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onPause() {
		// The rewarded ad is paused before the activity's own pause handling.
		rewardedAd.pause(this);
		super.onPause();
	}

	@Override
	public void onRewardedVideoCompleted() {
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// Forces an exit after ten minutes without interaction
	@Override
	public void onUserInteraction() {
		super.onUserInteraction();

		now = System.currentTimeMillis() / 1000L;

		if ((now - userLastActive) > 600L) {

			SharedPreferences settings = getSharedPreferences("settings", MODE_PRIVATE);
			SharedPreferences.Editor e = settings.edit();

			e.putBoolean("forceExit", true);

			// commit writes synchronously, so the forceExit flag is saved before the process ends.
			e.commit();

			int exitCode = GameConfig.exitCode;
			System.exit(0);
		} else {

			Log.d("IDLETIME", " " + (now - userLastActive));
			userLastActive = System.currentTimeMillis() / 1000L;
		}

		// Every interaction replaces pendingRequest with a new ServerClient.
		pendingRequest = null;
		pendingRequest = new ServerClient();
	}

	@Override
	public void onRewardedVideoStarted() {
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

		// Coins scale by game stage, e.g. a reward amount of 10 at stage 3 gives 30 coins.
		freeCoins = reward.getAmount() * GameConfig.stage;

		Toast.makeText(this, "Bonus Claimed : " + freeCoins + " Coins", Toast.LENGTH_LONG).show();

		logEvent(3, 1);
	}
}
