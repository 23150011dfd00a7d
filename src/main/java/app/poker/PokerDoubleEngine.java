/*
 * Runs the double-up gamble and evaluates poker hands, working on card drawable resource ids.
 * playDouble draws a random suited card and compares its rank with the visible card under a high
 * ("h") or low ("l") guess. It scales the stake by joker multipliers and redraws recursively when
 * the possible win (doubleLimit1) and the hand payout (doubleLimit2) together cross fractions of
 * wLimit. evaluateHand maps five ids to ranks and suits and picks a hand type that indexes both
 * handNames and payouts. All state lives in public fields shared across calls and recursive draws,
 * and reset starts these fields afresh for a new round.
 */
package app.poker;

import android.util.Log;
import android.widget.Button;

import com.eb.poker2.R;

import java.util.HashMap;
import java.util.Random;

public class PokerDoubleEngine {
	public String tag = "PokerEngineDouble";
	//gamevariables
	public long stake;
    /**
     * Multiplier of the visible card, or of the drawn card when none is visible, from
     * jokerMultiplier; doubleLimit1 is result times this value.
     */
    public int superBonus = 1;
    /**
     * Multiplier of the newly drawn card; since draws stop at position 51, it comes out 1.
     */
    public int superBonusTemp = 1;
    /**
     * Counts playDouble calls since reset, recursive ones included; the first redraw tier stops
     * once it reaches 100.
     */
    public int effort = 0;
    /**
     * playDouble writes only slot 0, the drawable id of the last drawn card, and returns this same
     * array, so after recursive redraws the caller sees the final draw.
     */
    public int[] handCards = new int[5];
    public int[] handValues = new int[5];
    /**
     * Drawable ids of the cards in play. playDouble puts the draw at handSize-1 and reads the
     * first handSize slots; reset fills all five with -1, so rankOfCard gives -1 for empty slots.
     */
    public int[] hand = new int[5];
    public boolean doubleLastResult = false;
    /**
     * Possible win of the current draw, result times superBonus.
     */
    public long doubleLimit1 = 0;
    /**
     * Payout of the collected hand, weighed against wLimit together with doubleLimit1.
     */
    public double doubleLimit2 = 0.0;
    public int multiplier = 1;
    /**
     * Number of cards collected in hand (1 after reset); the switch in playDouble picks the hand
     * check by this count.
     */
    public int handSize = 1;

    public HashMap<Button, Integer> buttonIndexMap = new HashMap<Button, Integer>();

    /**
     * nextInt(52) yields 0..51, so the draw covers only the 52 suited cards.
     */
    public Random random = new Random();

    /**
     * Positions 0..51 are four suits of 13 ranks, and 52 and 53 are the two jokers. Every lookup
     * in this class turns a drawable id into its position here, so the order must stay as it is.
     */
    public int[] cardResIds = new int[] {
        R.drawable.a2c,  // club cards are cardIds 0..12 (2..A)
        R.drawable.a3c,
        R.drawable.a4c,
        R.drawable.a5c,
        R.drawable.a6c,
        R.drawable.a7c,
        R.drawable.a8c,
        R.drawable.a9c,
        R.drawable.tc,
        R.drawable.jc,
        R.drawable.qc,
        R.drawable.kc,
        R.drawable.ac,
        R.drawable.a2s,  // spade cards are cardIds 13..25 (2..A)
        R.drawable.a3s,
        R.drawable.a4s,
        R.drawable.a5s,
        R.drawable.a6s,
        R.drawable.a7s,
        R.drawable.a8s,
        R.drawable.a9s,
        R.drawable.ts,
        R.drawable.js,
        R.drawable.qs,
        R.drawable.ks,
        R.drawable.as,
        R.drawable.a2h,  // hearts cards are cardIds 26..38 (2..A)
        R.drawable.a3h,
        R.drawable.a4h,
        R.drawable.a5h,
        R.drawable.a6h,
        R.drawable.a7h,
        R.drawable.a8h,
        R.drawable.a9h,
        R.drawable.th,
        R.drawable.jh,
        R.drawable.qh,
        R.drawable.kh,
        R.drawable.ah,
        R.drawable.a2d,  // diamond cards are cardIds 39..51 (2..A)
        R.drawable.a3d,
        R.drawable.a4d,
        R.drawable.a5d,
        R.drawable.a6d,
        R.drawable.a7d,
        R.drawable.a8d,
        R.drawable.a9d,
        R.drawable.td,
        R.drawable.jd,
        R.drawable.qd,
        R.drawable.kd,
        R.drawable.ad,
        R.drawable.jkx4,
        R.drawable.jkx8
    };

    /**
     * Index into handNames and payouts: 1 pair, 2 two pair, 3 three of a kind, 4 straight, 5
     * flush, 6 full house, 7 four of a kind, 8 straight flush, 9 royal flush, 10 loss.
     */
    public int handType = 0;
    /**
     * Scratch arrays of evaluateHand, where rank 0..12 runs from two to ace and suit 0..3 is
     * clubs, spades, hearts, diamonds. Only ranks get sorted, so afterwards ranks and suits no
     * longer line up card by card.
     */
    public int[] ranks = new int[5];
    public int[] suits = new int[5];
    /**
     * playDouble's counterparts of ranks and suits for the first handSize cards of hand; jokers
     * land in suit 3 with ranks 13 and 14.
     */
    public int rankValues[] = new int[5];
    public int suitValues[] = new int[5];
    public int[] handNames = new int[]{
        R.string.empty_string,
        R.string.pair,
        R.string.two_pair,
        R.string.three_of_a_kind,
        R.string.straight,
        R.string.flush,
        R.string.full_house,
        R.string.four_of_a_kind,
        R.string.straight_flush,
        R.string.royal_flush,
        R.string.you_lose
    };
    /**
     * Bet multipliers indexed by handType; a pair and a loss pay 0.
     */
    public int payouts[] = new int[]{
        0,
        0,
        2,
        3,
        5,
        7,
        10,
        60,
        150,
        500,
        0,
    };
    /**
     * Shared flags set by evaluateHand and by the four-card check in playDouble; both clear them
     * before checking.
     */
    public boolean fourOfAKind, highStraight, flush, highPair, straight, twoPair, threeOfAKind, hasPair;
    /**
     * tripleRank holds the rank of a found three of a kind so the pair scan skips it, and
     * payoutIndex holds the hand type when evaluateHand runs step by step.
     */
    public int swapTemp, loop, innerIndex, tripleRank, bet = 0, bonusAmount = 0, payoutIndex=0;
    public long testResult, previousStake;
    public int doubleCount, maxDoubles;
    /**
     * Ranks (0..14, or -1 for an unknown id) of the visible and the drawn card as compared in
     * playDouble; cardIndex is the drawn card's position in cardResIds.
     */
    public int currentSmall, newSmall, cardIndex;
    public String lastMessage;
    
    /**
     * currentCard is a drawable id, or -1 when no card is visible. "h" wins on a higher draw, "l"
     * on a lower one, and "g" is handled like equal ranks. eachBetLoc becomes bet for the hand
     * payouts.
     */
    public int[] playDouble(double wLimit, String doubleChoice,int currentCard,int eachBetLoc) {
    	bet=eachBetLoc;
		// get a random card, jokers excluded
		cardIndex = random.nextInt( 52 );
		// Counted before the limit checks, so each recursive redraw moves closer to the 100-draw
		// stop of the first tier.
		effort++;
		Log.d( tag+":RandcardValue", " "+cardIndex );
		// Per-draw state is cleared here because recursive redraws reuse these same fields.
		doubleLastResult=false;
		payoutIndex=0;
		doubleLimit1=0;
		doubleLimit2=0.0;
		superBonusTemp=1;
		handCards[0]=cardResIds[cardIndex];				
		
		// rankOfCard(-1) matches nothing and gives -1; the guess compares ranks only when
		// currentCard is not -1.
		currentSmall=rankOfCard(currentCard);//card that was currently visible
		newSmall=rankOfCard(handCards[0]);//newly drawn card
		Log.d( tag+":current Small", " "+currentSmall );
		Log.d( tag+":newCardValue Small", " "+newSmall );
		// With no card visible, the drawn card sets superBonus; otherwise the visible card sets it
		// and the drawn card sets only superBonusTemp.
		if (currentCard==-1){
			superBonusTemp=1;
			superBonus=jokerMultiplier(cardResIds[cardIndex]);
		}
		else{
			superBonusTemp=jokerMultiplier(cardResIds[cardIndex]);
			superBonus=jokerMultiplier(currentCard);
		}
		// With no card visible, result stays the stake, so doubleLimit1 is the stake times
		// superBonus.
		testResult=stake;
		long result=testResult;
		if (currentCard != -1){
			// both cards rank below an ace
			if (newSmall<12  && currentSmall<12 ){
				// Equal ranks and the "g" choice take the else branch, which keeps the stake,
				// since neither card is a joker there and both multipliers are 1.
				if (newSmall != currentSmall && doubleChoice != "g"){
					int guessCode=-1;
					// Any choice other than "h" or "l" leaves guessCode at -1, so winFactor stays 0 and the
					// win is 0.
					switch(doubleChoice){
						case "h":
							guessCode=0;
							break;
						case "l":
							guessCode=1;
							break;
					}
					int winFactor=0;
					switch(guessCode){
						case 0:							
							if (newSmall>currentSmall)
								winFactor=2;
							break;
						case 1:
							if (newSmall<currentSmall)
								winFactor=2;
							break;
					}
					
					// Stake 50, "h", visible 6 (rank 4) and drawn 9 (rank 7) give winFactor = 2 and
					// testResult 100.
					testResult=testResult*winFactor*superBonusTemp;
					// A wrong guess leaves winFactor 0, so result and doubleLimit1 are 0, and the
					// later zero check clears doubleLimit2.
					result=testResult;
						
				}
				else{
					Log.d( tag+":testResult ==", " "+stake );
					result=testResult*superBonus*superBonusTemp;
				}
			}
			else{
				// Reached when either card is an ace or a joker, and the stake doubles whatever
				// the guess. Stake 50 with the joker at position 52 visible gives result 100 and
				// doubleLimit1 200.
				testResult=stake*2*superBonusTemp;
				Log.d( tag+":testResult >=12", " "+stake+" "+testResult );
				result=testResult;

			}
		}
		doubleLimit1=result*superBonus;

    	//get hand placeholder
    	hand[handSize-1]=handCards[0];

        fourOfAKind = highStraight = highPair = straight = twoPair = threeOfAKind = hasPair = flush = false;

        // convert the card(s) into a suit and rank
        for (int i = 0; i < handSize; i++) {
            // Every position is scanned, so an id missing from cardResIds leaves that slot's
            // earlier suit and rank in place.
            for (int j = 0; j < cardResIds.length; j++) {
                if (hand[i] == cardResIds[j]) {
                    if (j < 13) {
                        suitValues[i] = 0;
                        rankValues[i] = j;
                    } else if (j >= 13 && j < 26) {
                        suitValues[i] = 1;
                        rankValues[i] = j-13;
                    } else if (j >= 26 && j < 39) {
                        suitValues[i] = 2;
                        rankValues[i] = j-26;
                    } else {
                        suitValues[i] = 3;
                        rankValues[i] = j-39;
                    }
                }
            }
        }

        // Bubble sort of the first handSize ranks, so the count checks below can rely on ascending
        // order.
        for (int i = 0; i < handSize; i++)
            for (int j = 1; j < handSize - i; j++)
                if (rankValues[j - 1] > rankValues[j]) {
                    int temp = rankValues[j - 1];
                    rankValues[j - 1] = rankValues[j];
                    rankValues[j] = temp;
                }
        // hand evaluation
        switch (handSize) {
        	// With stepByStep true, evaluateHand leaves the hand type in payoutIndex.
        	case 5:
        		// payoutIndex picks the multiplier: a full house with bet 5 gives payoutIndex 6
        		// and doubleLimit2 50.
        		evaluateHand(bet, hand,true);
                doubleLimit2=payouts[payoutIndex]*bet;
                break;
            // A single card carries no hand payout, so doubleLimit2 keeps the 0.0 set at the start
            // of the call.
            case 1:
                break;
            case 2:
                doubleLimit2=0;
                break;
            // Four equal ranks pay 60x the bet. The checks below overwrite doubleLimit2 in order,
            // and threeOfAKind plus twoPair together pay 10x.
            case 4:
                fourOfAKind = false;
                if ((rankValues[0] == rankValues[1]) &&
                    (rankValues[0] == rankValues[2]) &&
                    (rankValues[0] == rankValues[3])) {
                    fourOfAKind = true;
                    doubleLimit2=bet*60;
                }
                if (!fourOfAKind) {
                    // With ranks sorted, these three tests all come down to the first three ranks
                    // matching, and the else branch checks the last three.
                    if (((rankValues[0] == rankValues[1]) &&
                        (rankValues[0] == rankValues[2])) ||
                        ((rankValues[0] == rankValues[1]) &&
                        (rankValues[0] == rankValues[3])) ||
                        ((rankValues[0] == rankValues[2]) &&
                        (rankValues[0] == rankValues[3]))) {
                        threeOfAKind = true;
                        doubleLimit2 = bet*3;
                    }
                    else if ((rankValues[1] == rankValues[3]) &&
                        (rankValues[1] == rankValues[2])){
                        threeOfAKind = true;
                        doubleLimit2=bet*3;
                    }

                    if (((rankValues[0] == rankValues[1]) &&
                        (rankValues[2] == rankValues[3])) ||
                        ((rankValues[0] == rankValues[1]) &&
                        (rankValues[0] == rankValues[3])) ||
                        ((rankValues[0] == rankValues[2]) &&
                        (rankValues[1] == rankValues[3]))) {
                        twoPair = true;
                        doubleLimit2=bet*2;
                    } 
                    else if ((rankValues[1] == rankValues[2]) &&
                        (rankValues[0] == rankValues[3])) {
                        twoPair = true;
                        doubleLimit2= bet*2;
                    }
                    if (twoPair && threeOfAKind)
                    	doubleLimit2=bet*10;
                }
                break;

            // Three cards pay 3x the bet only when all three ranks match; anything else pays 0.
            case 3:
                 // check for three of a kind
                 if (rankValues[0] == rankValues[1] &&
                     rankValues[1] == rankValues[2]) {
                     doubleLimit2=bet*3;
                 } else {
                     doubleLimit2=0;
                 }
                 break;
        }

    	Log.d( tag+":effort", " "+effort );
    	Log.d( tag+":wLimit", " "+wLimit );
    	Log.d( tag+":superBonusValuetemp", " "+superBonusTemp );
    	Log.d( tag+":superBonusValue", " "+superBonus );
    	Log.d( tag+":doubleLimit1", " "+doubleLimit1 );
    	Log.d( tag+":doubleLimit2", " "+doubleLimit2 );
    	Log.d( tag+":doubleLastResult", " "+doubleLastResult );
    	Log.d( tag+":handPokerPartial", " "+rankOfCard(hand[0])+","+rankOfCard(hand[1])+","+rankOfCard(hand[2])+","+rankOfCard(hand[3])+","+rankOfCard(hand[4]) );
    	Log.d( tag+":doubleLimit2", " "+doubleLimit2 );
    	Log.d( tag+":---", "----------------" );
    	
    	// A zero possible win, such as a lost guess, also drops the hand payout from the limit
    	// checks.
    	if (doubleLimit1 == 0){
    		Log.d( tag, "Resting doublelimit2" );
    		doubleLimit2=0.0;
    	}
        // redraw when the possible win is too large for the limit
        // (after 100 draws the last card stands: with an ace visible every card pays)
        if(doubleLimit1>((wLimit/1.0)-doubleLimit2)){
       		 Log.d( tag+":bigger than ", " wLimit/1" );        			 
    		// Only this tier stops at effort 100. The recursive call overwrites handCards[0] and
    		// the shared fields, and this call then returns the same array.
    		if (effort < 100) playDouble(wLimit, doubleChoice, currentCard,bet);
    	}
    	else if(doubleLimit1>((wLimit/2.0)-doubleLimit2)){
      		 Log.d( tag+":bigger than ", " wLimit/2" );        			 
         	// In this tier a drawn two, king or ace (ranks 0, 11, 12) is redrawn, and any other
         	// draw stands.
         	if( rankOfCard(handCards[0])==0 ||  rankOfCard(handCards[0])==11 || rankOfCard(handCards[0])==12  || rankOfCard(handCards[0])==13  || rankOfCard(handCards[0])==14)
     		{
         		playDouble(wLimit, doubleChoice, currentCard,bet);
     		}
    	}
    	else if(doubleLimit1>((wLimit/4.0)-doubleLimit2)){
        		 Log.d( tag+":bigger than ", " wLimit/4" );        			 
         	if( rankOfCard(handCards[0])==13  || rankOfCard(handCards[0])==14)
     		{
         		playDouble(wLimit, doubleChoice, currentCard,bet);
     		}
    	}
    	else if(doubleLimit1>((wLimit/8.0)-doubleLimit2)){
        		 Log.d( tag+":bigger than ", " wLimit/8" );        			 
         	if( rankOfCard(handCards[0])==14)
     		{
         		playDouble(wLimit, doubleChoice, currentCard,bet);
     		}
    	}
    	
    	if (!doubleLastResult)
    		doubleLimit2=0;
        
        // The field array itself is returned, so later writes to handCards show through to the
        // caller.
        return handCards;
	}
    // evaluates a five-card hand and returns the string resource naming it;
    // with stepByStep the hand type is kept in payoutIndex, otherwise the
    // payout is stored in bonusAmount and doubleLimit2
    public int evaluateHand(int bet, int[] cards, boolean stepByStep) {
        // Starts at the losing type and is replaced by handType only when stepByStep is true.
        payoutIndex=10;

        // These are shared fields that keep values from earlier evaluations, so each flag is reset
        // here first.
        fourOfAKind = highStraight = highPair =  straight = twoPair = threeOfAKind = hasPair = flush = false;
        // 15 is above every rank, jokers included, so no pair is skipped until three of a kind
        // sets tripleRank.
        tripleRank = 15;

        // convert to ranks and suits
        for (loop = 0; loop < 5; loop++)
            for (int i = 0; i < cardResIds.length; i++)
                if (cards[loop] == cardResIds[i]) {
                    // Position / 13 gives the suit and position % 13 the rank; jokers fall into
                    // the last branch as suit 3 with ranks 13 and 14.
                    if (i < 13) {
                        suits[loop] = 0;
                        ranks[loop] = i;
                    } else if (i >= 13 && i < 26) {
                        suits[loop] = 1;
                        ranks[loop] = i-13;
                    } else if (i >= 26 && i < 39) {
                        suits[loop] = 2;
                        ranks[loop] = i-26;
                    } else {
                        suits[loop] = 3;
                        ranks[loop] = i-39;
                    }
                }

        // sort ranks
        for (loop = 0; loop < 5; loop++)
            for (innerIndex = 1; innerIndex < 5 - loop; innerIndex++)
                if (ranks[innerIndex - 1] > ranks[innerIndex]) {
                    swapTemp = ranks[innerIndex - 1];
                    ranks[innerIndex - 1] = ranks[innerIndex];
                    ranks[innerIndex] = swapTemp;
                }

        // calculate hand
        // flush?
        if (suits[0] == suits[1] &&
            suits[0] == suits[2] &&
            suits[0] == suits[3] &&
            suits[0] == suits[4]) {
            // Suits are not sorted along with ranks, but a flush only needs all five suits equal,
            // so that does not matter here.
            flush = true;
        }

        // straight?
        straight = true;
        // Ranks must rise by one after sorting: 4,5,6,7,8 passes, while any gap or repeat fails.
        for (loop = 1; loop < 5; loop++)
            if (ranks[loop] != ranks[loop - 1] + 1) {
                straight = false;
                break;
            }

        // A,2,3,4,5 straight ?
        if (ranks[0] == 0 &&
            ranks[1] == 1 &&
            ranks[2] == 2 &&
            ranks[3] == 3 &&
            ranks[4] == 12) {
            // Sorted, the wheel reads 0,1,2,3,12 because the ace has rank 12.
            straight = true;
        }

        // a straight starting at ten or higher
        if (straight && ranks[0] > 7) {
            // Rank 8 is the ten, so only ten to ace counts; the wheel starts at 0 and is not high.
            highStraight = true;
        }

         // 4 of a kind?
        if ((ranks[0] == ranks[1]) &&
            (ranks[0] == ranks[2]) &&
            (ranks[0] == ranks[3])) {
            // After sorting, four equal ranks can only be the first four or the last four.
            fourOfAKind = true;
        }
        else if ((ranks[1] == ranks[2]) &&
            (ranks[1] == ranks[3]) &&
            (ranks[1] == ranks[4])) {
            fourOfAKind = true;
        }
        if (!fourOfAKind)
        {
            // 3 of a kind ?
        	for (loop = 2; loop < 5; loop++)
            {
                // For 3,3,3,7,7 this finds the triple at loop 2 and sets tripleRank to 3.
                if ((ranks[loop - 2] == ranks[loop - 1]) &&
                    (ranks[loop - 1] == ranks[loop])) {
                    hasPair = true;
                    threeOfAKind = true;
                    tripleRank = ranks[loop];
                }
            }
            // 2 pair ? (also catches full house)
            for (loop = 1; loop < 5; loop++)
                if (ranks[loop - 1] == ranks[loop] && ranks[loop] != tripleRank) {
                    // Continuing 3,3,3,7,7: the pairs of 3s are skipped as tripleRank, and the 7s
                    // find hasPair already set and raise twoPair, so a full house shows as twoPair
                    // plus threeOfAKind.
                    if (hasPair) {
                        twoPair = true;
                    } else {
                        hasPair = true;
                    }
                }
        }

        // A hand that meets several tests takes the first match in this order.
        if (fourOfAKind) {
            // four of a kind
            handType = 7;
        } else if (twoPair && threeOfAKind) {
            // full house
            handType = 6;
        } else if (twoPair) {
            // two pair
            handType = 2;
        } else if (threeOfAKind) {
            // three of a kind
            handType = 3;
        } else if (hasPair && highPair) {
            // any pair
            handType = 1;
        } else if (straight && flush && highStraight) {
            // royal flush
            handType = 9;
        } else if (straight && flush) {
            // straight flush
            	handType = 8;
        } else if (straight) {
            // straight
            handType = 4;
        } else if (flush) {
            // flush
            handType = 5;
        }
        else{handType=10;}
        
        // Bet 5 with a straight (4) gives doubleLimit2 = bonusAmount = 25.
        if(!stepByStep)
        	doubleLimit2=bonusAmount=bet*payouts[handType];
        			
        else
        	payoutIndex = handType;

        // The name id is returned in both modes; a losing hand gives the you_lose entry at index
        // 10.
        return handNames[handType];
    }

    /**
     * Starts a new double-up round: no stake, an empty hand of one card, and up to two redraws
     * (maxDoubles) of the visible card before the guess.
     */
    public void reset() {
        // The arrays and the button map are replaced rather than cleared, so an array returned
        // earlier by playDouble keeps its old contents.
        effort = 0;
        superBonus = 1;
        stake = 0;
        previousStake = 0;
        handType = 0;
        bonusAmount = 0;
        payoutIndex = 0;
        buttonIndexMap = new HashMap<Button, Integer>();
        doubleLastResult = false;
        handCards = new int[] {-1, -1, -1, -1, -1};
        handValues = new int[] {-1, -1, -1, -1, -1};
        hand = new int[] {-1, -1, -1, -1, -1};
        handSize = 1;
        maxDoubles = 2;
        doubleCount = 0;
        lastMessage = "";
    }

    /**
     * Returns the card's position in cardResIds (the last match if it appears twice), or -1 when
     * absent.
     */
    public int indexOfCard(int card) {
        int index = -1;
        for (int j = 0; j < cardResIds.length; j++) {
            if (card == cardResIds[j]) {
                index = j;
            }
        }
        return index;
    }
    /**
     * A card at position 52 gives 2, one at 53 gives 4, and any other card gives 1, since both
     * factors start at 1.
     */
    public int jokerMultiplier(int card) {
       int firstJokerFactor,secondJokerFactor ;
       firstJokerFactor=1;
       secondJokerFactor=1;
       int stop = cardResIds.length;
       for (int m = 0; m < stop; m++) {
           if (card == cardResIds[m]) {
               if (m == 52)firstJokerFactor = 2;
               if (m == 53)secondJokerFactor = 4;
           }
       }

       return firstJokerFactor*secondJokerFactor;
   }

    /**
     * Rank within the suit, from 0 for a two to 12 for an ace, with 13 and 14 for the jokers and
     * -1 for an unknown id such as reset's -1. Position 40 is in diamonds, and 40-39 gives rank 1,
     * a three.
     */
    public int rankOfCard(int card) {
        int index = -1;
        for (int j = 0; j < cardResIds.length; j++) {
            if (card == cardResIds[j]) {
            	if (j >= 0 && j < 13) {
                    index = j;
                } else if (j >= 13 && j < 26) {
                    index = j-13;
                } else if (j >= 26 && j < 39) {
                    index = j-26;
                } else if (j >= 39 && j < 52) {
                    index = j-39;
                } else if (j == 52)
                {
                	index=13;	                	
                	
                } else if (j == 53)
                {
                	index=14;	                	
                	
                }
            }
        }

        return index;
    }

	


}
