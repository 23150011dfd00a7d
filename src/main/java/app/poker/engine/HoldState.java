/*
 * Holds the state of one five-card draw hand with jokers: the deck, the dealt cards, the hold
 * flags, the scored rank and the player's balance. dealHand picks dealRandom or one of the forced
 * dealers dealFlush, dealGod3k and dealGod4k. Each of them draws into hand from a scratch copy of
 * deckDealt, scores the result with evaluateHand in mode 1 to fill tempWin and handRank, may deal
 * again, and then commits the scratch deck back to deckDealt. evaluateHand with any other mode
 * sets winAmount and credits bonuses through setBalance, and settleReward either credits a win or
 * defers it against the GameConfig thresholds. computeHolds fills held, which the dealers read so
 * that kept cards stay in place on the draw.
 */
package app.poker.engine;

import android.content.Context;
import android.util.Log;

import app.util.DebugLog;
import app.poker.GameConfig;
import app.report.crash.Reporter;
import com.eb.poker2.R;

import java.util.Random;

public class HoldState {
    public int bonusWin;
    public int cardIndex;
    /**
     * Must change only through setBalance, which also writes encodedBalance; getBalance throws
     * when the two disagree.
     */
    public long balance;
    public int betAmount;
    public int dealCount;
    public int dealIndex;
    public long encodedBalance;
    /**
     * One flag per hand position; true keeps that card on the next draw. computeHolds writes it,
     * and dealRandom skips held positions unless debugMode is on.
     */
    public boolean[] held = {false, false, false, false, false};
    /**
     * Gives the order in which the forced dealers fill hand positions; new int[5] starts with
     * every entry 0, and only debugMode replaces it with a shuffle of 0 to 4.
     */
    public int[] randomHandIndex = new int[5];
    /**
     * Indexed by sorted slot, not by hand position; computeHolds maps it back to held by matching
     * rank and suit.
     */
    public boolean[] holdMask = {false, false, false, false, false};
    public int multiplier = 1;
    /**
     * Set by settleReward when a win is deferred; while it is positive, evaluateHand adds bonusWin
     * to it instead of to the balance.
     */
    public long pendingWin;
    public int sortIndex;
    public int swapTemp;
    public String tagPrefix = "PokerEngineSuperBonus";
    public String variant = "";
    /**
     * The reset value 15 lies above every rank evaluateHand assigns (0 to 14), so no adjacent pair
     * matches it until a three of a kind is found.
     */
    public int threeRank;

    public boolean debugMode = false;
    public boolean fiveBonusActive;
    /**
     * Paid with a four of a kind and also added to the mode 7 threshold in dealHand.
     */
    public int fourOfAKindBonus = 99999;
    public boolean hasJacksOrBetter;
    public boolean hasPair;
    public boolean hasThree;
    public boolean hasTwoPair;
    /**
     * Indexed by handRank: 0 is the empty string and 10 the losing message, so each rank from
     * evaluateHand maps straight to a string resource.
     */
    public int[] handNameIds = {R.string.empty_string, R.string.pair, R.string.two_pair,
            R.string.three_of_a_kind, R.string.straight, R.string.flush, R.string.full_house,
            R.string.four_of_a_kind, R.string.straight_flush, R.string.royal_flush, R.string.you_lose};
    public int handRank;
    public boolean isFlush;
    public boolean isFourOfAKind;
    public boolean isHighStraight;
    public boolean isStraight;
    public long sessionTotal;
    public boolean sevenBonusActive;
    public boolean threeBonusActive;
    public int tempWin;
    /**
     * Per-unit payout indexed by handRank, in the same order as handNameIds; ranks 0, 1 and 10 pay
     * nothing. Example: bet 10 with a full house (rank 6) gives 10 * 10 = 100 before the joker
     * multiplier.
     */
    public int[] payoutTable = {0, 0, 2, 3, 5, 7, 10, 60, 150, 500, 0};
    public int straightFlushBonus = 150000;
    /**
     * Has no initializer, so as an int field it is 0 until assigned.
     */
    public int fullHouseBonus;

    /**
     * Used by every dealer; shuffleIndices uses Math.random instead.
     */
    public Random random = new Random();
    /**
     * Ranks of the hand evaluateHand last scored, sorted ascending; suits stays in hand order,
     * which is enough for the all-equal flush test.
     */
    public int[] ranks = new int[5];
    /**
     * Filled by computeHolds and sorted together with sortedSuits, so a sorted slot keeps its
     * card's suit.
     */
    public int[] sortedRanks = new int[5];
    public int[] suits = new int[5];
    public int[] sortedSuits = new int[5];

    /**
     * The dealt hand as drawable ids; every dealer fills and returns this same array.
     */
    public int[] hand = new int[5];
    /**
     * Card identity is the position in this array: index / 13 is the suit (0 to 3) and index % 13
     * the rank from 0 for the twos to 12 for the aces, while 52 and 53 are the two jokers.
     * Example: index 35 is suit 2, rank 9.
     */
    public int[] cardImageIds = {R.drawable.a2c, R.drawable.a3c, R.drawable.a4c, R.drawable.a5c, R.drawable.a6c,
            R.drawable.a7c, R.drawable.a8c, R.drawable.a9c, R.drawable.tc, R.drawable.jc, R.drawable.qc,
            R.drawable.kc, R.drawable.ac, R.drawable.a2s, R.drawable.a3s, R.drawable.a4s, R.drawable.a5s, R.drawable.a6s,
            R.drawable.a7s, R.drawable.a8s, R.drawable.a9s, R.drawable.ts, R.drawable.js, R.drawable.qs,
            R.drawable.ks, R.drawable.as, R.drawable.a2h, R.drawable.a3h, R.drawable.a4h, R.drawable.a5h,
            R.drawable.a6h, R.drawable.a7h, R.drawable.a8h, R.drawable.a9h, R.drawable.th, R.drawable.jh,
            R.drawable.qh, R.drawable.kh, R.drawable.ah, R.drawable.a2d, R.drawable.a3d, R.drawable.a4d, R.drawable.a5d,
            R.drawable.a6d, R.drawable.a7d, R.drawable.a8d, R.drawable.a9d, R.drawable.td, R.drawable.jd, R.drawable.qd,
            R.drawable.kd, R.drawable.ad, R.drawable.jkx4, R.drawable.jkx8};



    /**
     * Modes 3, 5 and 7 from GameConfig can force a hand. The forced path is taken when debugMode is
     * on and the total exceeds bet times that rank's payout, plus the flat bonus for mode 7. It
     * also runs once more on the next call by consuming the flag. Example: bet 10 in mode 3 forces
     * only when totalDouble > 30. All other modes deal randomly.
     */
    public int[] dealHand(int bet, double totalDouble, String strVariant) {


        // Stored for evaluateHand, which reads variant and betAmount when it scores the hand.
        variant = strVariant;
        betAmount = bet;

        // The mode number is also the handRank the forced dealers retry for, so 3, 5 and 7 ask for
        // three of a kind, a flush and four of a kind.
        int mode = GameConfig.getGodHands();
                if (mode == 3) {
                    if (debugMode && totalDouble > bet * (payoutTable[3])) {
                        threeBonusActive = true;
                        return dealGod3k();
                    } else if (threeBonusActive) {
                        threeBonusActive = false;
                        return dealGod3k();
                    } else {
                        return dealRandom(totalDouble);
                    }
                } else if (mode == 5) {
                    if (debugMode && totalDouble > bet * (payoutTable[5])) {
                        fiveBonusActive = true;
                        return dealFlush();
                    } else if (fiveBonusActive) {
                        fiveBonusActive = false;
                        return dealFlush();
                    } else {
                        return dealRandom(totalDouble);
                    }
                } else if (mode == 7) {
                    // The flat bonus raises the threshold. Example: bet 10 forces only when
                    // totalDouble > 10 * 60 + 99999 = 100599.
                    if (debugMode && totalDouble > bet * (payoutTable[7]) + fourOfAKindBonus) {
                        sevenBonusActive = true;
                        return dealGod4k();
                    } else if (sevenBonusActive) {
                        sevenBonusActive = false;
                        return dealGod4k();
                    } else {
                        return dealRandom(totalDouble);
                    }
                } else {
                    // totalDouble becomes the cap that dealRandom keeps tempWin at or below.
                    return dealRandom(totalDouble);
                }
    }

   /**
    * Zero clears any pending win. A non-zero win is credited only when balance plus pendingWin
    * exceeds cashoutMin or spare. Otherwise it replaces pendingWin (it is not added) and returns
    * early without clearing cashoutMin and spare.
    */
   public void settleReward(long win){
        // GameConfig.pending is cleared together with pendingWin, both here and on the credit
        // path.
        if(win == 0){
            pendingWin = 0;
            GameConfig.pending = 0;
        } else {
                // Either threshold is enough. Both are compared with the balance plus the amount
                // already deferred, not with win.
                if (getBalance() + pendingWin > GameConfig.cashoutMin || getBalance() + pendingWin > GameConfig.spare){
                    // giveReward
                    setBalance(getBalance() + win);
                    pendingWin = 0;
                    GameConfig.pending = 0;
                } else {
                    pendingWin = win;
                    return;
                }
        }
        // Reached only after a clear or a credit, so the thresholds survive while a win is still
        // deferred.
        GameConfig.spare =  0;
        GameConfig.cashoutMin = 0;
    }

    /**
     * Scores cards given as drawable ids and returns the string resource of the hand name. Mode 1
     * only computes tempWin and leaves the balance alone, which is how the dealers test a hand.
     * Any other mode sets winAmount and credits bonusWin to the balance, or to pendingWin while
     * that is positive. Every flag is reset first because they are fields shared across calls.
     */
    public int evaluateHand(int mode, int[] cards) {
        multiplier = 1;
        bonusWin = 0;
        isFourOfAKind = false;
        isHighStraight = false;
        hasJacksOrBetter = false;
        isStraight = false;
        hasTwoPair = false;
        hasThree = false;
        hasPair = false;
        isFlush = false;
        threeRank = 15;


        // Finds each card's position in cardImageIds. A joker gets suit 4 or 5 and rank 13 or 14,
        // so it can never join a flush or a straight, and it sets multiplier to 4 or 8; with two
        // jokers the one scanned last sets the multiplier.
        for (cardIndex = 0; cardIndex < 5; cardIndex++) {
            for (int x = 0; x < cardImageIds.length; x++) {
                if (cards[cardIndex] == cardImageIds[x]) {
                    if (x >= 0 && x < 13) {
                        suits[cardIndex] = 0;
                        ranks[cardIndex] = x;
                    } else if (x >= 13 && x < 26) {
                        suits[cardIndex] = 1;
                        ranks[cardIndex] = x - 13;
                    } else if (x >= 26 && x < 39) {
                        suits[cardIndex] = 2;
                        ranks[cardIndex] = x - 26;
                    } else if (x >= 39 && x < 52) {
                        suits[cardIndex] = 3;
                        ranks[cardIndex] = x - 39;
                    } else if (x == 52) {
                        multiplier = 4;
                        suits[cardIndex] = 4;
                        ranks[cardIndex] = 13;
                    } else if (x == 53) {
                        multiplier = 8;
                        suits[cardIndex] = 5;
                        ranks[cardIndex] = 14;
                    }
                }
            }
        }
        // Bubble sort of ranks only; from here on ranks and suits no longer line up by position.
        cardIndex = 0;
        while (cardIndex < 5) {
            sortIndex = 1;
            while (sortIndex < 5 - cardIndex) {
                if (ranks[sortIndex - 1] > ranks[sortIndex]) {
                    swapTemp = ranks[sortIndex - 1];
                    ranks[sortIndex - 1] = ranks[sortIndex];
                    ranks[sortIndex] = swapTemp;
                }
                sortIndex++;
            }
            cardIndex++;
        }

        if (suits[0] == suits[1] && suits[0] == suits[2] && suits[0] == suits[3] && suits[0] == suits[4]) {
            isFlush = true;
        }
        // A straight needs each sorted rank to be one above the one before, with no joker rank
        // above 12. Example: ranks 3 to 7 pass, and a repeated rank stops the check at the repeat.
        isStraight = true;
        cardIndex = 1;
        while (true) {
            if (cardIndex >= 5) {
                break;
            } else if (ranks[cardIndex] != ranks[cardIndex - 1] + 1 || ranks[cardIndex] > 12 || ranks[cardIndex - 1] > 12) {
                isStraight = false;
                break;
            } else {
                cardIndex++;
            }
        }
        // ace-low straight: 2, 3, 4, 5, A
        if (ranks[0] == 0 && ranks[1] == 1 && ranks[2] == 2 && ranks[3] == 3 && ranks[4] == 12) {
            isStraight = true;
        }
        // ranks[0] > 7 means the lowest card is rank 8, so only the 8 to 12 run qualifies; the
        // ace-low run starts at 0 and never does.
        if (isStraight && ranks[0] > 7) {
            isHighStraight = true;
        }
        // After sorting, four equal ranks must fill slots 0 to 3 or slots 1 to 4.
        if (ranks[0] == ranks[1] && ranks[0] == ranks[2] && ranks[0] == ranks[3]) {
            isFourOfAKind = true;
        } else if (ranks[1] == ranks[2] && ranks[1] == ranks[3] && ranks[1] == ranks[4]) {
            isFourOfAKind = true;
        }

        if (!isFourOfAKind) {
            // Any three equal adjacent ranks set hasPair, hasThree and threeRank.
            cardIndex = 2;
            while (true) {
                if (cardIndex >= 5) {
                    break;
                }
                if (ranks[cardIndex - 2] == ranks[cardIndex - 1] && ranks[cardIndex - 1] == ranks[cardIndex]) {
                    hasPair = true;
                    hasThree = true;
                    threeRank = ranks[cardIndex];
                }
                cardIndex++;
            }


            // Adjacent pairs equal to threeRank are skipped so the trips are not counted again.
            // Example: 3, 3, 3, 7, 7: the scan above sets threeRank 3 and hasPair, the 7s then set
            // hasTwoPair, and the chain below reads hasTwoPair together with hasThree as a full
            // house.
            for (cardIndex = 1; cardIndex < 5; ) {
                if (ranks[cardIndex - 1] != ranks[cardIndex] || ranks[cardIndex] == threeRank) {
                } else if (hasPair) {
                    hasTwoPair = true;
                } else {
                    hasPair = true;
                }
                cardIndex++;
            }
        }

        // The checks run from the most specific combination down, and rank 10 is the result when
        // nothing matches. The high straight flush is tested before the plain one, so it becomes
        // rank 9 rather than 8.
        if (isFourOfAKind) {
            handRank = 7;
            bonusWin = fourOfAKindBonus;
        } else if (hasTwoPair && hasThree) {
            handRank = 6;

            bonusWin = fullHouseBonus;
        } else if (hasTwoPair) {
            handRank = 2;

        } else if (hasThree) {
            handRank = 3;

        } else if (hasPair && hasJacksOrBetter) {
            handRank = 1;
        } else if (isStraight && isFlush && isHighStraight) {
            handRank = 9;

        } else if (isStraight && isFlush) {
            handRank = 8;

            bonusWin = straightFlushBonus;
        } else if (isStraight) {
            handRank = 4;

        } else if (isFlush) {
            handRank = 5;

        } else {
            handRank = 10;

        }
        if (mode != 1) {
            if (variant.equals("superbonus")) {
                // Example: bet 10 with three of a kind (rank 3) and a 4x joker gives 10 * 3 * 4 =
                // 120. bonusWin is credited apart from winAmount.
                winAmount = betAmount * payoutTable[handRank] * multiplier;
                DebugLog.logValue(DebugLog.builder(" "), winAmount, "win");

                if (pendingWin > 0) {
                    pendingWin = pendingWin + bonusWin;
                } else {
                    setBalance(getBalance() + bonusWin);
                }
            } else {

                // Outside superbonus, the four of a kind bonus goes into winAmount instead of the
                // balance.
                if (handRank == 7) {
                    winAmount = (betAmount * payoutTable[handRank] * multiplier) + bonusWin;
                } else {
                    winAmount = betAmount * payoutTable[handRank] * multiplier;
                    if (pendingWin > 0) {
                        pendingWin = pendingWin + bonusWin;
                    } else {
                        setBalance(getBalance() + bonusWin);
                    }
                }
                DebugLog.logValue(DebugLog.builder(" "), winAmount, "win");
            }
        } else {
            // tempWin always includes bonusWin, so the cap in dealRandom covers bonuses too.
            if (variant.equals("superbonus")) {
                tempWin = betAmount * payoutTable[handRank] * multiplier + bonusWin;
                DebugLog.logValue(DebugLog.builder(" "), tempWin, "tempwin");
            } else {
                if (handRank == 7) {
                    tempWin = betAmount * payoutTable[handRank] * multiplier + bonusWin;
                } else {
                    tempWin = betAmount * payoutTable[handRank] * multiplier + bonusWin;
                }
            }
        }


        return handNameIds[handRank];
    }


    /**
     * Linear search that returns the last index whose image matches; with no match it returns 0,
     * the same as the first card in cardImageIds.
     */
    public int indexOfCard(int cardImageId) {
        int j = 0;
        int i = 0;

        for (;;) {
            if (i >= cardImageIds.length) {
                return j;
            }
            if (cardImageId == cardImageIds[i]) {
                j = i;
            }
            i++;
        }
    }

    public long getBalance() {
        // the balance is also stored multiplied by 69; a mismatch means it was tampered with
        if ((encodedBalance / 69) != balance) {
            Reporter.report("HAHA CAUGHT CHEATER");
            // 1 / 0 throws ArithmeticException, so after the report a mismatch reaches the caller
            // as an exception, never as a value.
            return 1 / 0;
        }
        return balance;
    }

    /**
     * Uses the handRank left by the most recent evaluateHand call.
     */
    public String getHandName(Context context) {
        return context.getResources().getString(this.handNameIds[this.handRank]);
    }

    /**
     * Clears per-hand state and returns every card to the deck; balance, pendingWin, dealCount and
     * the bonus flags are left as they are.
     */
    public void reset() {

        bonusWin = 0;
        winAmount = 0;
        handRank = 0;
        betAmount = 0;
        multiplier = 1;

        for (int i = 0; i < cardImageIds.length;i++) {
            deckDealt[i] = false;
            deckScratch[i] = false;
        }

        held = new boolean[]{false, false, false, false, false};
        holdMask = new boolean[]{false, false, false, false, false};
        // Replaced with fresh arrays of -1, a value no card maps to.
        ranks = new int[]{-1, -1, -1, -1, -1};
        sortedRanks = new int[]{-1, -1, -1, -1, -1};
        suits = new int[]{-1, -1, -1, -1, -1};
        sortedSuits = new int[]{-1, -1, -1, -1, -1};
    }

    /**
     * Declared after reset, but field initializers run in textual order after cardImageIds, so its
     * length is known. deckDealt marks cards taken this round, and deckScratch is the working copy
     * a deal writes to before it commits.
     */
    public boolean[] deckDealt = new boolean[cardImageIds.length];
    public boolean[] deckScratch = new boolean[cardImageIds.length];


    /**
     * Draws the cards that are not held into hand, scores them with evaluateHand(1), and deals
     * again while tempWin exceeds totalDouble. Cards already marked in deckDealt stay out, so on a
     * draw the first deal's cards do not return before reset.
     */
    public int[] dealRandom(double totalDouble) {
        dealIndex = 0;
        // Counts every attempt, repeats included, and is logged as the effort value.
        dealCount++;


        System.arraycopy(deckDealt, 0, deckScratch, 0, cardImageIds.length);
        for (int i = 0; i < 5; i++) {
            // In debugMode every position is redrawn, whatever held says.
            if (debugMode || !held[i]) {
                // Rejection sampling: indices are drawn until one not yet marked in deckScratch
                // comes up.
                do {
                    dealIndex = random.nextInt(cardImageIds.length);
                } while (deckScratch[dealIndex]);
                hand[i] = cardImageIds[dealIndex];

                // only one joker may be dealt per hand
                if (dealIndex == 52 || dealIndex == 53) {
                    deckScratch[52] = true;
                    deckScratch[53] = true;
                }
                deckScratch[dealIndex] = true;
            }
        }

        String tag = DebugLog.tagName(new StringBuilder(), tagPrefix, ":effort");
        DebugLog.logValue(DebugLog.builder(" "), dealCount, tag);
        evaluateHand(1, hand);
        // deal again if the hand would pay more than allowed
        if (tempWin > totalDouble) {
            // Restoring the scratch deck returns this attempt's cards before the repeat. Because
            // deckScratch and hand are fields, the inner call leaves the final cards and marks for
            // the code below.
            System.arraycopy(deckDealt, 0, deckScratch, 0, cardImageIds.length);
            bonusWin = 0;
            dealRandom(totalDouble);
        }

        // Commits the accepted hand's cards as dealt.
        System.arraycopy(deckScratch, 0, deckDealt, 0, cardImageIds.length);
        return hand;
    }

    /**
     * Forces four cards of one random suit plus one free card. It then deals again until the hand
     * matches the mode, or in debugMode until it scores as nothing.
     */
    public final int[] dealFlush() {
        boolean gHeld = false;
        String dealString = "newDealFlush";
        int randNum = random.nextInt(4); //random suit 0-3
        if (debugMode) { //if in debug mode, randomize the order of the cards in the hand.
            randomHandIndex = shuffleIndices(5);
            for (int i = 0; i < 5; i++) {
                Log.d(DebugLog.tagName(new StringBuilder(), tagPrefix, "randhandindex"),
                DebugLog.builder(" ").append(randomHandIndex[i]).toString());
            }
        }
        dealIndex = 0;
        dealCount++;

        System.arraycopy(deckDealt, 0, deckScratch, 0, cardImageIds.length);
        dealIndex = random.nextInt(12);
        dealIndex = dealIndex + (randNum * 13);

        for (int i = 0; i < 5; i++) {

            if (debugMode) gHeld = false;
            else {
                // held is read at the position the card will fill, which comes from
                // randomHandIndex.
                gHeld = held[randomHandIndex[i]];
            }
            //if the card is not held (or we're using the debugger looping code), reset it
            if (!gHeld) {
                do {
                    //for the first four cards, grab a number between 0-11 and add the chosen suit's multiple of 13
                    //so that these cards are all of the same suit.
                    if (i < 4) {
                        // nextInt(12) gives 0 to 11, so the suit's card at offset 12 is never
                        // among the four. Example: randNum 2 with draw 5 gives index 31.
                        dealIndex = random.nextInt(12);
                        dealIndex = dealIndex + ((randNum) * 13);
                    } else {
                        // The fifth card can be any of the 52 suited cards, including one of the
                        // chosen suit.
                        dealIndex = random.nextInt(52);
                    }
                } while (deckScratch[dealIndex]);
                hand[randomHandIndex[i]] = cardImageIds[dealIndex];
                deckScratch[dealIndex] = true;
            }
        }
        evaluateHand(1, hand);

        // In debugMode, any hand that scores other than rank 10 is dealt again.
        if (debugMode && handRank != 10) { //if in debug mode and the hand dealt isnt a no hand, get a new hand
            dealFlush();
        }
        //if not in debug mode, deal again (up to 100 deals) until the handrank is equal to the game mode.
        if (!debugMode && (handRank != GameConfig.getGodHands()) && (dealCount < 100)) {
            // Normal repeats stop once handRank equals the mode or dealCount reaches 100; nothing
            // in this class clears dealCount, so the cap counts every deal made on this object.
            Log.d(DebugLog.tagName(new StringBuilder(), tagPrefix, ":".concat(dealString)),
                DebugLog.builder(" ").append(dealCount).toString());
            dealFlush();
        }
        //commit the scratch deck progress to the actual deck.
        System.arraycopy(deckScratch, 0, deckDealt, 0, cardImageIds.length);
        return hand;
    }

    /**
     * Forces two cards of one rank plus three free cards, repeating until handRank is 3 in normal
     * play; the third matching card has to come from the free draws.
     */
    public final int[] dealGod3k() {

        boolean gHeld = false;
        String dealString = "newDealGod3k";
        if (debugMode) {
            randomHandIndex = shuffleIndices(5);
            for (int i = 0; i < 5; i++) {
                Log.d(DebugLog.tagName(new StringBuilder(), tagPrefix, "randhandindex"),
                DebugLog.builder(" ").append(randomHandIndex[i]).toString());
            }
        }
        dealIndex = 0;
        dealCount++;


        System.arraycopy(deckDealt, 0, deckScratch, 0,  cardImageIds.length);
        // The starting index is 0 to 11 in the first suit, and the first step adds 13. Example: a
        // start of 4 gives index 17 and then 30, both rank 4.
        dealIndex = random.nextInt(12);


        for (int i = 0; i < 5; i++) {
            if (debugMode) gHeld = false;
            else {
                gHeld = held[randomHandIndex[i]];
            }
            //if the card is not held (or we're using the debugger looping code), reset it
            if (!gHeld) {

                int x;
                do {
                    //for the first two cards, add 13 to step to the same rank in the next suit.
                    //past diamonds, any card is drawn.

                    if (i < 2) {

                        // If the stepped card is already marked, the loop steps once more to the
                        // next suit.
                        dealIndex = dealIndex < 39 ? dealIndex + 13 : random.nextInt(52);
                    } else {

                        dealIndex = random.nextInt(52);
                    }
                    x = dealIndex;
                } while (deckScratch[dealIndex]);
                hand[randomHandIndex[i]] = cardImageIds[x];
                deckScratch[x] = true;
            }
        }
        evaluateHand(1, hand);

        // In debugMode the repeat runs until the hand scores as nothing.
        if (debugMode && handRank != 10) {
            dealGod3k();
        }

        if (!debugMode && (handRank != GameConfig.getGodHands()) && (dealCount < 100)) {
            Log.d(DebugLog.tagName(new StringBuilder(), tagPrefix, ":".concat(dealString)),
                DebugLog.builder(" ").append(dealCount).toString());
            dealGod3k();
        }

        System.arraycopy(deckScratch, 0, deckDealt, 0, cardImageIds.length);
        return hand;
    }

    /**
     * Uses the same scheme as dealGod3k with three stepped cards. It repeats until handRank is 7
     * in normal play, or until the hand scores as three of a kind (rank 3) in debugMode.
     */
    public final int[] dealGod4k() {
        boolean gHeld = false;
        String dealString = "newDealGod4k";
        if (debugMode) {
            randomHandIndex = shuffleIndices(5);
            for (int i = 0; i < 5; i++) {
                Log.d(DebugLog.tagName(new StringBuilder(), tagPrefix, "randhandindex"),
                DebugLog.builder(" ").append(randomHandIndex[i]).toString());
            }
        }
        dealIndex = 0;
        dealCount++;


        System.arraycopy(deckDealt, 0, deckScratch, 0,  cardImageIds.length);
        // Example: a start of 4 gives indices 17, 30 and 43, three cards of rank 4; the fourth
        // must come from the two free draws.
        dealIndex = random.nextInt(12);


        for (int i = 0; i < 5; i++) {
            if (debugMode) gHeld = false;
            else {
                gHeld = held[randomHandIndex[i]];
            }
            //if the card is not held (or we're using the debugger looping code), reset it
            if (!gHeld) {
                int x;
                do {
                    //for the first three cards, add 13 to step to the same rank in the next suit.
                    //past diamonds, any card is drawn.
                    if (i < 3) {
                        dealIndex = dealIndex < 39 ? dealIndex + 13 : random.nextInt(52);
                    } else {
                        dealIndex = random.nextInt(52);
                    }
                    x = dealIndex;
                } while (deckScratch[dealIndex]);
                hand[randomHandIndex[i]] = cardImageIds[x];
                deckScratch[x] = true;
            }
        }
        evaluateHand(1, hand);

        if (debugMode && handRank != 3) {
            dealGod4k();
        }

        if (!debugMode && (handRank != GameConfig.getGodHands()) && (dealCount < 100)) {
            Log.d(DebugLog.tagName(new StringBuilder(), tagPrefix, ":".concat(dealString)),
                DebugLog.builder(" ").append(dealCount).toString());
            dealGod4k();
        }

        //commit the scratch deck progress to the actual deck.
        System.arraycopy(deckScratch, 0, deckDealt, 0,  cardImageIds.length);
        return hand;
    }

    /**
     * Returns a random permutation of 0 to length-1 by swapping each slot with one at or below it;
     * it uses Math.random rather than the random field, and a length of 0 gives an empty array.
     */
    public int[] shuffleIndices(int length) {
        int[] indices = new int[length];
        for (int i = 0; i < length; i++) {
            indices[i] = i;
        }
        for (int i = 0; i < length; i++) {
            // floor(Math.random() * (i + 1)) falls in 0 to i.
            int swapIndex = (int) Math.floor(Math.random() * (i + 1));
            int temp = indices[i];
            indices[i] = indices[swapIndex];
            indices[swapIndex] = temp;
        }

        return indices;
    }

    public void setBalance(long newBalance) {
        this.encodedBalance = 69 * newBalance;
        this.balance = newBalance;
    }

    /**
     * Picks which cards of nextRandomHand to keep and writes them to held. Later rules override
     * earlier ones: a pair, then a run of three steps plus any rank 12 card, then four or more
     * cards of one suit. held is changed only by these rules, so when none applies it keeps its
     * earlier contents.
     */
    public void computeHolds(int[] nextRandomHand) {
        //variables used for evaluation, mostly current hand and straight testing.
        int holdsForStraight = 0;
        int pairCount = 0;

        this.holdMask = new boolean[]{false, false, false, false, false};

        //map each card image to its rank and suit.
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < cardImageIds.length; j++) {
                if (nextRandomHand[i] == cardImageIds[j]) {

                    if (j < 13) { //card is a club
                        sortedSuits[i] = 0;
                        sortedRanks[i] = j;
                    } else if (j >= 13 && j < 26) { //card is a spade
                        sortedSuits[i] = 1;
                        sortedRanks[i] = j - 13;
                    } else if (j >= 26 && j < 39) { //card is a heart
                        sortedSuits[i] = 2;
                        sortedRanks[i] = j - 26;
                    } else if (j >= 39 && j < 52) { //card is a diamond
                        sortedSuits[i] = 3;
                        sortedRanks[i] = j - 39;
                    } else if (j == 52) { // card is a joker
                        sortedSuits[i] = 4;
                        // Jokers get ranks 53 and 55 here, not 13 and 14 as in evaluateHand, so
                        // they sort to the top and cannot extend a run.
                        sortedRanks[i] = 53;
                    } else if (j == 53) {
                        sortedSuits[i] = 5;
                        sortedRanks[i] = 55;
                    }
                }
            }
        }

        //copies of the ranks and suits in their original, unsorted hand order.
        int handRanks[] = new int[]{0, 0, 0, 0, 0};
        int handSuits[] = new int[]{0, 0, 0, 0, 0};
        //marks the sorted cards that are part of a pair.
        boolean [] pairedCards = {false, false, false, false, false};

        // The copies are taken before sorting so that each hand position can later be matched to
        // its sorted slot.
        System.arraycopy(sortedRanks, 0, handRanks, 0, 5);
        System.arraycopy(sortedSuits, 0, handSuits, 0, 5);

        for (int i = 0; i < 5; i++) {
            for ( int j = 1; j < 5-i; j++) {

                if (sortedRanks[j-1] > sortedRanks[j]){
                    int sortedLoop = sortedRanks[j-1];
                    sortedRanks[j-1] = sortedRanks[j];
                    sortedRanks[j] = sortedLoop;

                    sortedLoop = sortedSuits[j-1];
                    sortedSuits[j-1] = sortedSuits[j];
                    sortedSuits[j] = sortedLoop;
                }

            }
        }

        Log.d("value2[]", sortedRanks[0] + " " + sortedRanks[1] + " " + sortedRanks[2] + " " + sortedRanks[3] + " " + sortedRanks[4]);
        DebugLog.logValue(new StringBuilder().append(handRanks[0]).append(" ").append(handRanks[1]).append(" ").append(handRanks[2]).append(" ").append(handRanks[3]).append(" "), handRanks[4], "value3[]");
        // pairCount counts adjacent equal ranks, so trips count 2 and two pair counts 2.
        for (int i = 1; i < 5; i++) { //tracks pairs
            // Example: 4, 4, 4, 9, 9 gives pairCount 3 and marks all five slots.
            if (sortedRanks[i] == sortedRanks[i-1])
            {
                pairedCards[i-1] = true;
                pairedCards[i] = true;
                pairCount += 1;
            }}

        holdMask = new boolean[]{false, false, false, false, false};



            // Counts +1 steps upward from the lowest card, and the first gap zeroes the count.
            // Example: 3, 4, 5, 6, 10 gives 3 steps and marks slots 0 to 3.
            for (int i = 1; i < 4; i++) { //tracks holds for a possible straight
                if ((sortedRanks[i] == sortedRanks[i - 1] + 1))
                {

                    holdMask[i-1] = true;
                    holdMask[i] = true;
                    holdsForStraight = holdsForStraight + 1;
                    Log.d("Setcardhold",DebugLog.builder(" ").append(sortedRanks[0]).append(":").append(sortedRanks[1]).append(":").append(sortedRanks[2]).append(":").append(sortedRanks[3]).append(":").append(sortedRanks[4]).toString());
                } else {
                    holdsForStraight = 0;
                    break;
                }
            }
        if (holdsForStraight == 0) { //if the lower cards form no run, look for a run among the upper cards
            holdMask = new boolean[]{false, false, false, false, false};
            // Needs every step from slot 1 to slot 4. Example: 0, 5, 6, 7, 8 gives 3 steps and
            // marks slots 1 to 4.
            for ( int i = 2; i < 5; i++)
            {
                if ((sortedRanks[i] == sortedRanks[i - 1] + 1))
                {
                    holdMask[i-1] = true;
                    holdMask[i] = true;
                    holdsForStraight += 1;
                    Log.d("Setcardhold",DebugLog.builder(" ").append(sortedRanks[0]).append(":").append(sortedRanks[1]).append(":").append(sortedRanks[2]).append(":").append(sortedRanks[3]).append(":").append(sortedRanks[4]).toString());
                } else {
                    holdsForStraight = 0;
                    break;
                }
            }
        }

        int heldSuit = 0;
        int heldCardsForSuit = 0;
        int tempForSuit = 0;

        //find the suit with the most cards.
        for (int i = 0; i < 4; i++) {
            // Only suits 0 to 3 are counted, so jokers never make up a suit; a tie keeps the lower
            // suit because the test is strict.
            tempForSuit = 0;
            for (int j = 0; j < 5; j++) {
                if (i == sortedSuits[j]) {
                    tempForSuit += 1;
                }
            }
            if (tempForSuit > heldCardsForSuit) {
                heldCardsForSuit = tempForSuit;
                heldSuit = i;
            }
        }

        if (pairCount > 0 && holdsForStraight < 3) { //if there is a pair and no straight draw, hold the paired cards
            for (int j = 0; j < 5; j++)
            {
                for (int i = 0; i < 5; i++)
                {
                    // The first sorted slot with the same rank is enough, because equal ranks sit
                    // together and pairedCards marks all of them; unpaired cards get false.
                    if (handRanks[j] == sortedRanks[i])
                    {
                        held[j] = pairedCards[i];
                        break;
                    }
                }
            }
        }

        if (holdsForStraight >= 3) {
            for (int j = 0; j < 5; j++)
                for (int i = 0; i < 5; i++)
                {
                    // Matching on both rank and suit picks out one sorted slot for each hand card.
                    if (handRanks[j] == sortedRanks[i] && handSuits[j] == sortedSuits[i])
                    {
                        held[j] = holdMask[i];
                    }
                }
            // Every rank 12 card is kept as well, even when it is outside the run.
            for (int j = 0; j < 5; j++)
                if (handRanks[j] == 12) held[j] = true;

        }
        // Four or five cards of heldSuit replace every earlier choice.
        if (heldCardsForSuit > 3) {
            held = new boolean[]{false, false, false, false, false};
            for (int i = 0; i < 5; i++) {
                held[i] = false;
                if (handSuits[i] == heldSuit) {
                    held[i] = true;

                }
            }
        }
    }

    /**
     * Written by evaluateHand in every mode except 1, and set to 0 by reset.
     */
    public int winAmount;



}
