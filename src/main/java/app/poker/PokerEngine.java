package app.poker;

import android.content.Context;
import android.util.Log;

import app.util.DebugLog;

import com.eb.poker2.R;

import java.util.Random;

/**
 * Video poker engine: deals five-card hands, evaluates them and tracks the winnings.
 * In debug mode it can force deals of a given hand type.
 */
public class PokerEngine {
    /**
     * Prefix for the debug log tags built in the deal methods.
     */
    public String engineName = "PokerEngineSuperBonus";
    public boolean debugMode = false;
    public int dealCount = 0;

    // Extended deck to include Jokers. 0-51 are standard cards, 52-53 are Jokers.
    public boolean[] deckUsed    = new boolean[54];
    /**
     * Scratch copy of deckUsed for the deal in progress. It is copied back to deckUsed only when a
     * deal method finishes, so re-deals start again from the same set of used cards.
     */
    public boolean[] workingDeck  = new boolean[54];

    /**
     * Holds card drawable resource IDs, not deck indices. evaluateHand maps them back through
     * cardImageIds.
     */
    public int[] handImages  = new int[5];

    public boolean [] held = {false, false, false, false, false};
	public boolean [] holdFlags = {false, false, false, false, false};	
	
    public int [] ranks = new int[5];
    public int [] tempHand = new int [5];
    public  int [] suits = new int[5];
    public int [] handTemp = new int[5];    
    public int handType = 0;
    public long pendingWin = 0;
    public long bankedWin = 0;
    public int multiplier = 1;

    public int straightFlushBonus  = 150000;
	public int fourOfAKindBonus = 99999;
	public int bonusWinValue = 0;
	public int betValue = 0;
	public int winValue = 0;
	public int tempWinValue = 0;
	public long spareValue = 0;
	public int fullHouseBonus;
	
	public Random random = new Random();
	
    public String gameName = "FullHousePoker";
    /**
     * Indexed by handType (0-10). Index 10 is a loss and pays 0, and index 1 (pair) also pays 0.
     */
    public int[] payTable = {0, 0, 2, 3, 5, 7, 10, 60, 150, 500, 0};
    

	/**
	 * Also indexed by handType, so the order must match the values evaluateHand assigns. Index 10
	 * is the loss text.
	 */
	public int [] handNameIds = {
	       R.string.empty_string, R.string.pair,
	        R.string.two_pair, R.string.three_of_a_kind,
	        R.string.straight, R.string.flush,
	        R.string.full_house, R.string.four_of_a_kind,
	        R.string.straight_flush, R.string.royal_flush,
	        R.string.you_lose, 
	    };
	
    /**
     * A card's position here is its deck index. Clubs, spades, hearts and diamonds take 13 slots
     * each, ranked 0 = two up to 12 = ace, and 52 and 53 are the jokers. For example, index 29 is
     * 26 + 3, the five of hearts.
     */
    public int[] cardImageIds = {
        R.drawable.a2c, R.drawable.a3c, R.drawable.a4c, R.drawable.a5c, R.drawable.a6c, R.drawable.a7c, R.drawable.a8c, R.drawable.a9c,
        R.drawable.tc, R.drawable.jc, R.drawable.qc, R.drawable.kc, R.drawable.ac,
        R.drawable.a2s, R.drawable.a3s, R.drawable.a4s, R.drawable.a5s, R.drawable.a6s, R.drawable.a7s, R.drawable.a8s, R.drawable.a9s,
        R.drawable.ts, R.drawable.js, R.drawable.qs, R.drawable.ks, R.drawable.as,
        R.drawable.a2h, R.drawable.a3h, R.drawable.a4h, R.drawable.a5h, R.drawable.a6h, R.drawable.a7h, R.drawable.a8h, R.drawable.a9h,
        R.drawable.th, R.drawable.jh, R.drawable.qh, R.drawable.kh, R.drawable.ah,
        R.drawable.a2d, R.drawable.a3d, R.drawable.a4d, R.drawable.a5d, R.drawable.a6d, R.drawable.a7d, R.drawable.a8d, R.drawable.a9d,
        R.drawable.td, R.drawable.jd, R.drawable.qd, R.drawable.kd, R.drawable.ad,
        R.drawable.jkx4, R.drawable.jkx8 // Joker resource IDs
    };

    // Debug state for guaranteed win sequences
    public boolean bonusPendingThreeKind   = false;
    public boolean bonusPendingFlush   = false;
    public boolean bonusPendingFourKind = false;

    /**
     * Forces a deal when the target hand type is 3, 5 or 7. In debug mode, a winAmt above what
     * that hand pays also sets a pending flag, which forces one more deal on a later call. Every
     * other case deals randomly, capped at winAmt.
     */
    public int[] dealHand(int betAmount, double winAmt, String gameId) {
        gameName = gameId;
        betValue = betAmount;

        switch (GameConfig.getGodHands()) {
            case 3:
                if (debugMode && winAmt > (betValue * payTable[3])) {
                    bonusPendingThreeKind = true;
                    return dealGod3k();
                }
                if (bonusPendingThreeKind) {
                    bonusPendingThreeKind = false;
                    return dealGod3k();
                }
                break;

            case 5:
                if (debugMode && winAmt > (betValue * payTable[5])) {
                    bonusPendingFlush = true;
                    return dealFlush();
                }
                if (bonusPendingFlush) {
                    bonusPendingFlush = false;
                    return dealFlush();
                }
                break;

            case 7:
                // The threshold adds fourOfAKindBonus because evaluateHand pays it as the
                // four of a kind bonus. With a bet of 5 it is 5 * 60 + 99999 = 100299.
                if (debugMode && winAmt > (betValue * payTable[7] + fourOfAKindBonus)) {
                    bonusPendingFourKind = true;
                    return dealGod4k();
                }
                if (bonusPendingFourKind) {
                    bonusPendingFourKind = false;
                    return dealGod4k();
                }
                break;
        }

        return dealRandom(winAmt);
    }

	
    /**
     * Zero clears bankedWin and all three GameConfig limits. Within both limits, bankedWin is
     * replaced by winAmount, not added to. Above either limit the amount goes to pendingWin and
     * the limits reset.
     */
    public void applyWinnings(long winAmount) {
        if (winAmount == 0) {
            bankedWin = 0;
            GameConfig.pending = 0;
            GameConfig.spare = 0;
            GameConfig.cashoutMin = 0;
        } else if ((pendingWin + bankedWin) <= GameConfig.cashoutMin && (pendingWin + bankedWin) <= GameConfig.spare) {
            bankedWin = winAmount;
        } else {
            pendingWin += winAmount;
            bankedWin = 0;
            GameConfig.pending = 0;
            GameConfig.spare = 0;
            GameConfig.cashoutMin = 0;
        }
    }

    /**
     * Sets handType and returns the hand name's string resource ID. With isDeal 1 only
     * tempWinValue changes. Otherwise winValue is set and the bonus is added to bankedWin or
     * pendingWin. A slot whose ID is not in cardImageIds keeps its rank and suit from the previous
     * call.
     */
    public int evaluateHand(int isDeal, int [] cards) {
        	// isDeal == 1 only computes the tentative win; otherwise the win is recorded
		multiplier = 1;
		bonusWinValue	= 0;			
		isFourOfKind = false;
		isHighStraight = false;
		pairFlag = false;

		isStraight = false;
		isFullHouse = false;
		hasTrips = false;
		hasPair = false;
		isFlush = false;
		
		// 15 is above every rank (the highest is 14), so no pair is mistaken for the trips rank
		// before trips are found.
		tripleRank = 15;
		          
        // A joker sets multiplier to 4 or 8. If both are present, the one in the later hand
        // position wins.
        for (cardIndex = 0; cardIndex < 5; cardIndex++) { // deal, draw
			for (int j = 0; j < cardImageIds.length; j++) {

				if (cards[cardIndex] == cardImageIds[j]) {
					if (j>=0 && j<13) {
						// clubs 0 - 12
						suits[cardIndex] = 0;
						ranks[cardIndex] = j;
				
					} else if (j>=13 && j<26) {
						// spades 13 - 25
						suits[cardIndex] = 1;
						ranks[cardIndex] = j - 13;
				
					} else if (j>=26 && j<39) {
						// hearts 26 - 38
						suits[cardIndex] = 2;
						ranks[cardIndex] = j - 26;
				
					} else if (j>=39 && j<52) {
						// diamonds 39 - 51
						suits[cardIndex] = 3;
						ranks[cardIndex] = j - 39;
				
					} else if (j == 52) {
						// quad joker
						multiplier = 4;
						suits[cardIndex] = 4; // quad
						ranks[cardIndex] = 13;

						
					} else if (j == 53) {
						// oct joker
						multiplier = 8;
						suits[cardIndex] = 5; // oct
						ranks[cardIndex] = 14;

				
					}
				}
			} // end for j
		}
	
        // Ascending bubble sort of ranks only. Suits stay in dealt order, which the flush test
        // tolerates because it only needs all five suits equal.
        for (cardIndex=0;cardIndex<5;cardIndex++)
			{
			for (sortIndex=1;sortIndex<5-cardIndex;sortIndex++)
				{
				if (ranks[sortIndex-1] > ranks[sortIndex])
					{
					swapTemp = ranks[sortIndex-1];
					ranks[sortIndex-1] = ranks[sortIndex];
					ranks[sortIndex] = swapTemp;
					}
				}
			}
		
		if (suits[0] == suits[1] && suits[0] == suits[2] &&  suits[0] == suits[3] &&	suits[0] == suits[4]) {
			isFlush = true;
		}
				
		// A straight needs five consecutive ranks, all at most 12, so jokers (13 and 14) never
		// form one.
		isStraight = true;

		for (cardIndex=1;cardIndex<5;cardIndex++)
			{
			if (ranks[cardIndex] != ranks[cardIndex-1]+1 || ranks[cardIndex] > 12 || ranks[cardIndex-1] > 12)
				{
				isStraight = false;
				break;
				}
			}
			

     		// Handle ace-low straight: 2,3,4,5,A
     		if (ranks[0] == 0 && ranks[1] == 1 && ranks[2] == 2 && ranks[3] == 3 && ranks[4] == 12) {
     			isStraight = true;
     		}

     		// A lowest rank above 7 means ten to ace.
     		if ( isStraight &&  ranks[0] > 7) {
     			isHighStraight = true;
     		}

     		// Once sorted, four equal ranks fill either the first four or the last four slots.
     		if (ranks[0] == ranks[1] &&
     			ranks[0] == ranks[2] &&
     			ranks[0] == ranks[3]) {

     			isFourOfKind = true;
     		} else if (ranks[1] == ranks[2] &&
     			ranks[1] == ranks[3] &&
     			ranks[1] == ranks[4]) {

     			isFourOfKind = true;
     		}

     		// Check for Trips and capture rank
     		if (!isFourOfKind) {
     			// Trips also set hasPair, so any other pair found below makes a full house.
     			for (cardIndex = 2; cardIndex < 5; cardIndex++) {
     				if (ranks[cardIndex - 2] == ranks[cardIndex - 1] && ranks[cardIndex - 1] == ranks[cardIndex]) {
     					hasPair = true;
						hasTrips = true;
						tripleRank =  ranks[cardIndex];

     				}

     			}

     			// Pair/Full House detection (must differ from trips)
     			for (cardIndex = 1; cardIndex < 5; cardIndex++) {
     				// A second distinct pair sets isFullHouse even without trips. The hasTrips
     				// check below tells that case apart as two pair.
     				if (ranks[cardIndex - 1] == ranks[cardIndex]) {
     					if (ranks[cardIndex] != tripleRank) { // must differ from triplet
     						if (hasPair) {
     							isFullHouse = true;
     						} else {
     							hasPair = true;
     						}
     					}
     				}
     			}
     		}

     		// The order of these branches is the precedence, so pairing hands are tested before
     		// straights and flushes.
     		if (isFourOfKind) {
     			handType = 7; // Four of a kind
     			bonusWinValue = fourOfAKindBonus;

     		} else if (isFullHouse && hasTrips) {

     			handType = 6; // Full house
     			bonusWinValue = fullHouseBonus;

     		} else if (isFullHouse) {
     			handType = 2; // Two pair
     		} else if (hasTrips) {
     			handType = 3; // Three of a kind
     		} else if (hasPair && pairFlag) {
     			handType = 1; // Pair
     		} else if (isStraight && isFlush) {
     			if (isHighStraight) {
     				handType = 9; // Royal Flush
     			} else {
     				handType = 8; // Straight Flush
     				bonusWinValue = straightFlushBonus;
     			}
     		} else if (isStraight) {
     			handType = 4; // Straight
     		} else if (isFlush) {
     			handType = 5; // Flush
     		} else {
     			handType = 10; // Loss
     		}

     		// Tentative pass used by the deal methods to compare against winAmt. Nothing is banked
     		// here.
     		if (isDeal == 1) {
     			
     	if (gameName.equals("FullHousePoker")) {
     				// Example: a bet of 5 with a full house and no joker gives 5 * 10 * 1 +
     				// fullHouseBonus.
     				tempWinValue =   betValue * payTable[handType] * multiplier + bonusWinValue;
         	DebugLog.log(DebugLog.builder(" "), tempWinValue, "tempwin");

     			return handNameIds[handType];
     		} else {
     			
    			tempWinValue = 	 betValue * payTable[handType] * multiplier + bonusWinValue;

     			return handNameIds[handType];
    		} // end deal
     		} else {
     			

    	if (gameName.equals("FullHousePoker")) {
    		winValue = betValue * payTable[handType] * multiplier;
         	DebugLog.log(DebugLog.builder(" "), winValue, "win");

    		// The bonus goes to bankedWin while that is positive, otherwise to pendingWin.
    		if (bankedWin > 0) {
    			bankedWin += bonusWinValue;
    		} else {
    			pendingWin += bonusWinValue;
    		}
    		
    		return handNameIds[handType];
    		
    	} else {
    		
    			
    		if (handType == 7) {
    			winValue = betValue * payTable[handType] * multiplier + bonusWinValue;
    		} else {
    			winValue = betValue * payTable[handType]* multiplier	;

    			if (bankedWin > 0) {
    				bankedWin += bonusWinValue;
    			} else {
    				pendingWin += bonusWinValue;
    			}
    		}
        	DebugLog.log(DebugLog.builder(" "), winValue, "win");
    		return handNameIds[handType];
    	} // end draw
     		}		
			
		} // end eval

	public int swapTemp,  sortIndex, cardIndex;
	public boolean isFlush, hasPair, hasTrips, pairFlag, isStraight, isFourOfKind, isFullHouse,  isHighStraight;
	public int tripleRank;

	/**
	 * Utility method to shuffle the order of card indices.
	 */
    public int[] shuffleIndices(int length) {
        // Swap shuffle with j drawn from 0..i inclusive. It uses Math.random, not the random
        // field.
        int[] indices = new int[length];
        for (int i = 0; i < length; i++) {
            indices[i] = i;
        }

        for (int i = 0; i < length; i++) {
            int j = (int) Math.floor(Math.random() * (i + 1));
            int temp = indices[i];
            indices[i] = indices[j];
            indices[j] = temp;
        }
        
        return indices;
    }

	/**
	 * Utility method to map a card resource ID back to its index in the master cardImageIds array.
	 */
    public int findCardIndex(int imageResId) {
        // An unmatched ID returns 0, the same as the first card. If an ID appears more than once,
        // the last match wins.
        int index = 0;
        for (int i = 0; i < cardImageIds.length; i++) {
            if (imageResId == cardImageIds[i]) {
                index = i;
            }
        }
        return index;
    }

    public String getHandName(Context context) {
        return context.getResources().getString(handNameIds[handType]);
    }

    /**
     * Starts a new hand: every card goes back into the deck, and the holds and the last hand's
     * results are cleared. Credits, bonus pots and dealCount stay.
     */
    public void reset() {
        deckUsed = new boolean[54];
        workingDeck = new boolean[54];
        held = new boolean[] {false, false, false, false, false};
        holdFlags = new boolean[] {false, false, false, false, false};
        handType = 0;
        winValue = 0;
        bonusWinValue = 0;
        tempWinValue = 0;
        multiplier = 1;
    }
    public int drawnCardIndex; // Index of the card currently being considered for drawing
    /**
     * Standard random deal where all un-held cards are replaced.
     */
    public int[] dealRandom(double winAmt) {
    	drawnCardIndex = 0;

        this.dealCount++;

        // Start from deckUsed so cards already dealt are excluded.
        System.arraycopy(this.deckUsed, 0, this.workingDeck, 0, 54);

    	 for (int i = 0; i < 5; i++) {

             // Debug mode ignores held flags and replaces all five cards.
             if (debugMode || !held[i]) {
                 do {
                	 // nextInt(52) yields only standard cards 0-51.
                	 drawnCardIndex= random.nextInt(52);
                 } while (workingDeck[drawnCardIndex]);

                 handImages[i] = cardImageIds[drawnCardIndex];

                 if (drawnCardIndex == 52 || drawnCardIndex == 53) {
                     workingDeck[52] = true;
                     workingDeck[53] = true;
                 }

                 workingDeck[drawnCardIndex] = true;
             }
         }			

        String effortTag = DebugLog.concat(new StringBuilder(), this.engineName, ":effort");
        DebugLog.log(DebugLog.builder(" "), this.dealCount, effortTag);

        // Sets tempWinValue for the cap check below.
        this.evaluateHand(1, handImages);

 		// redeal from a fresh deck while the hand would pay more than allowed
         if (tempWinValue > winAmt) {
             // Restore the deck so the rejected cards return. The recursive call overwrites
             // handImages and repeats until the hand pays at most winAmt.
             System.arraycopy(this.deckUsed, 0, this.workingDeck, 0, 54);
             bonusWinValue=0;
             dealRandom(winAmt);
         }
         
         // Dealt cards are committed to deckUsed only here.
         System.arraycopy(this.workingDeck, 0, this.deckUsed, 0, 54);

        return handImages;
    }

	public int [] handOrder = new int[5];

    /**
     * Deals four cards from a single suit and a random fifth card, re-dealing
     * until the hand matches the target hand type.
     */
    public final int[] dealFlush() {
    	
    	// One suit per call, so each re-deal may pick a new suit.
    	int randomSuit = random.nextInt(4);
    	
    	if (debugMode) {
        	// Outside debug mode, handOrder keeps whatever it held before.
        	handOrder = shuffleIndices(5); 
	   	         for (int i=0;i<5;i++) {
	   	        	 Log.d(DebugLog.concat(new StringBuilder(), engineName, "randhandindex"), DebugLog.builder(" ").append(handOrder[i]).toString()); 	     	         
	   	        }		
    	} 
    	
		drawnCardIndex = 0;

       this.dealCount++;

        System.arraycopy(this.deckUsed, 0, this.workingDeck, 0, 54);

        drawnCardIndex = random.nextInt(12) + randomSuit * 13; 

		for (int i=0;i<5;i++)
		{   
            if (debugMode || !held[handOrder[i]]) {

                do {
                    if (i < 4) {
                        // nextInt(12) gives ranks two to king, so the suit's ace is never one of
                        // these four cards.
                        drawnCardIndex = random.nextInt(12) + randomSuit * 13;
                    } else {
                        drawnCardIndex = random.nextInt(52);
                    }
                } while (workingDeck[drawnCardIndex]);

                handImages[handOrder[i]] = cardImageIds[drawnCardIndex];

                workingDeck[drawnCardIndex] = true;
			}
		}

		this.evaluateHand(1, handImages);
	
		// Debug mode re-deals until the hand is a loss (10).
		if (debugMode && handType != 10) {
			dealFlush();
		}

       // Re-deals until the target type is reached, stopping once dealCount reaches 100. dealCount
       // only grows in this class.
       if (!debugMode && handType != GameConfig.getGodHands() && this.dealCount < 100) {
             Log.d(DebugLog.concat(new StringBuilder(), this.engineName, ":newDealFlush"), DebugLog.builder(" ").append(this.dealCount).toString());
            dealFlush();
        }
        
        System.arraycopy(this.workingDeck, 0, this.deckUsed, 0, 54);

        return handImages;
    }

	/**
	 * Deals two cards of one rank and three random cards, re-dealing
	 * until the hand matches the target hand type.
	 */
	public final int[] dealGod3k() {
    	
		if (debugMode) {
        	handOrder = shuffleIndices(5); 
	   	         for (int i=0;i<5;i++) {
	   	        	 Log.d(DebugLog.concat(new StringBuilder(), engineName, "randhandindex"), DebugLog.builder(" ").append(handOrder[i]).toString()); 	     	         
	   	        }		
    	} 
    	
		drawnCardIndex = 0;

       this.dealCount++;

        System.arraycopy(this.deckUsed, 0, this.workingDeck, 0, 54);

        drawnCardIndex = random.nextInt(12); 

        for (int i=0;i<5;i++)
		{
		
			if (debugMode || !held[handOrder[i]]) {
			
                do {
                    if (i < 2) {
                        // Adding 13 moves to the same rank in the next suit. From 4, the draws are
                        // 17 and then 30: the six of spades, then the six of hearts.
                        // Past diamonds any card is drawn.
                        drawnCardIndex = drawnCardIndex < 39 ? drawnCardIndex + 13 : random.nextInt(52);
                    } else {
                        drawnCardIndex = random.nextInt(52);
                    }
                } while (workingDeck[drawnCardIndex]);

                handImages[handOrder[i]] = cardImageIds[drawnCardIndex];

                workingDeck[drawnCardIndex] = true;
			}
		}

		this.evaluateHand( 1, handImages);
	
		if (debugMode && handType != 10) {
			dealGod3k();
		}

       if (!debugMode && handType != GameConfig.getGodHands() && this.dealCount < 100) {
             Log.d(DebugLog.concat(new StringBuilder(), this.engineName, ":newDealGod3k"), DebugLog.builder(" ").append(this.dealCount).toString());
            dealGod3k();
        }
        
        System.arraycopy(this.workingDeck, 0, this.deckUsed, 0, 54);

        return handImages;
    }

	/**
	 * Deals three cards of one rank and two random cards, re-dealing
	 * until the hand matches the target hand type.
	 */
	public final int[] dealGod4k() {
    	
		if (debugMode) {
        	handOrder = shuffleIndices(5); 
	   	         for (int i=0;i<5;i++) {
	   	        	 Log.d(DebugLog.concat(new StringBuilder(), engineName, "randhandindex"), DebugLog.builder(" ").append(handOrder[i]).toString()); 	     	         
	   	        }		
    	} 
    	
		drawnCardIndex = 0;

       this.dealCount++;

        System.arraycopy(this.deckUsed, 0, this.workingDeck, 0, 54);

        drawnCardIndex = random.nextInt(12); 

		for (int i=0;i<5;i++)
		{   
            if (debugMode || !held[handOrder[i]]) {

                do {
                    if (i < 3) {
                        // Three steps of 13 from a value of 0-11 give the same rank in spades,
                        // hearts and diamonds.
                        // Past diamonds any card is drawn.
                        drawnCardIndex = drawnCardIndex < 39 ? drawnCardIndex + 13 : random.nextInt(52);
                    } else {
                        drawnCardIndex = random.nextInt(52);
                    }
                } while (workingDeck[drawnCardIndex]);

                handImages[handOrder[i]] = cardImageIds[drawnCardIndex];

                workingDeck[drawnCardIndex] = true;
			}
		}

		this.evaluateHand( 1, handImages);
	
		// Debug mode stops re-dealing only on three of a kind (3).
		if (debugMode && handType != 3) { 
			dealGod4k();
		}

       if (!debugMode && handType != GameConfig.getGodHands() && this.dealCount < 100) {
             Log.d(DebugLog.concat(new StringBuilder(), this.engineName, ":newDealGod4k"), DebugLog.builder(" ").append(this.dealCount).toString());
            dealGod4k();
        }
        
        System.arraycopy(this.workingDeck, 0, this.deckUsed, 0, 54);

        return handImages;
    }
}
