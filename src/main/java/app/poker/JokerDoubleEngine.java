/*
 * Runs a double-up round with a 54-card set that includes two jokers. playDouble draws a card and
 * draws again while what it could pay is large against a limit. checkDouble then settles baseWin
 * from the ranks and multiplier that the last draw left in fields, so it needs a prior playDouble
 * call. Cards are drawable resource ids, turned into rank, suit and multiplier by searching
 * cardResIds, and each draw also fills one slot of a partial hand that is scored for three, four
 * or five cards. State lives in public fields shared across calls, and reset clears it for a new
 * round.
 */
package app.poker;

import android.content.Context;
import android.util.Log;
import android.widget.Button;

import com.eb.poker2.R;

import java.util.HashMap;
import java.util.Random;

public class JokerDoubleEngine {

	public String tag="PokerEngineDoubleSuperBonus";
	/**
	 * Multiplier of the current card, or of the drawn card when there is no current card;
	 * checkDouble scales a win by it. Index 52 gives 2, index 53 gives 4, any other card 1.
	 */
	public int superBonusValue = 1;
	/**
	 * Multiplier of the drawn card, used only in playDouble's payout estimate.
	 */
	public int superBonusTemp = 1;
	/**
	 * Draws made by playDouble since the last reset, nested redraws included; the top redraw tier
	 * stops once this reaches 100.
	 */
	public int effort =0;
	/**
	 * Slot 0 holds the resource id of the latest draw; playDouble returns this array.
	 */
	public int[] handCardIds = new int[5];
	public int[] handCardValues = new int[5];
	/**
	 * Partial hand of resource ids; each draw is stored at index handSize-1.
	 */
	public int[] handCards = new int[5];
	/**
	 * In this class only checkDouble and reset change baseWin, the stake being doubled; lastWin is
	 * playDouble's estimate and doubleLimit1 the most the drawn card could pay.
	 */
	public long lastWin,pendingWin,baseWin,doubleLimit1;
	/**
	 * Hand win subtracted from the limit in playDouble, or bonusAmount after a non-step
	 * evaluateHand.
	 */
	public double doubleLimit2;
	public boolean doubleLastResult = false;
	public int betLevel = 1, handSize = 1;
	/**
	 * Written by playDouble and read by checkDouble.
	 */
	public int currentCardRank,newCardRank; 
	public int maxDoubles;
	public int doubleCount;
	public String lastMessage;

	public HashMap<Button, Integer> cardMap = new HashMap<Button,Integer>();

    public Random random = new Random();
    public int randomCard;
    
	// Card images in index order: clubs, spades, hearts, diamonds (2 to ace each), then the two jokers
	public int[] cardResIds = new int[] {
		R.drawable.a2c, R.drawable.a3c, R.drawable.a4c, R.drawable.a5c, R.drawable.a6c, R.drawable.a7c, R.drawable.a8c, R.drawable.a9c, R.drawable.tc, R.drawable.jc, R.drawable.qc, R.drawable.kc, R.drawable.ac, 
		R.drawable.a2s, R.drawable.a3s, R.drawable.a4s, R.drawable.a5s, R.drawable.a6s, R.drawable.a7s, R.drawable.a8s, R.drawable.a9s, R.drawable.ts, R.drawable.js, R.drawable.qs, R.drawable.ks, R.drawable.as,
		R.drawable.a2h, R.drawable.a3h, R.drawable.a4h, R.drawable.a5h, R.drawable.a6h, R.drawable.a7h, R.drawable.a8h, R.drawable.a9h, R.drawable.th, R.drawable.jh, R.drawable.qh, R.drawable.kh, R.drawable.ah,
		R.drawable.a2d, R.drawable.a3d, R.drawable.a4d, R.drawable.a5d, R.drawable.a6d, R.drawable.a7d, R.drawable.a8d, R.drawable.a9d, R.drawable.td, R.drawable.jd, R.drawable.qd, R.drawable.kd, R.drawable.ad,
		R.drawable.jkx4, R.drawable.jkx8
	};	
	
	
	// Variables -------------

	public int handTypeIndex = 0;
	/**
	 * evaluateHand's ranks, sorted ascending, and per-card suits: 0 clubs, 1 spades, 2 hearts, 3
	 * diamonds and jokers.
	 */
	public int[] ranks = new int[5];
	public int[] suitValues = new int[5];
	public int swapTemp;
	public int[] rankValues = new int[5];
	public int[] suits = new int[5];
	
	
	// Booleans
	public boolean isFourOfKind, isRoyalRun, hasHighPair, isStraight, hasTwoPair, hasThreeOfKind, hasPair, isFlush;
	public int loopIndex, innerIndex;
	// Rank of the three of a kind, 15 when there is none
	public int tripleRank;

	
	// Payout multipliers, indexed like handNameIds
	public int[] 	payoutMultipliers		= {		0	,		0	,		2		,			3			,			5			,				7				,		 10		,			60			,			150			,	500			,	0	};
	
	public int currentBet = 0;
	public int bonusAmount = 0;
	public int payoutIndex = 0;
	
	


	
	public JokerDoubleEngine() {
	}
		
	
	/**
	 * Needs handSize from 1 to 5. currentCard is a resource id or -1 for none; guess is "h", "l"
	 * or "g". Leaves baseWin untouched.
	 */
	public int[] playDouble(double wLimit,String guess, int currentCard, int bet)
	{
		this.currentBet=bet;	
		// Any of the 54 indices, so either joker can come up.
		randomCard = random.nextInt(54);
		effort++;
		Log.d(tag+":RandcardValue"," " + randomCard);
		doubleLastResult = false;
		payoutIndex = 0;
		doubleLimit1 = 0;
		doubleLimit2 = 0;
		superBonusTemp = 1;		
		handCardIds[0]=cardResIds[randomCard];
		// A currentCard of -1 matches no entry in cardResIds, so its rank is -1.
		currentCardRank=cardRank(currentCard);
		newCardRank=cardRank(handCardIds[0]);
		
		Log.d(tag+":current Small"," " + currentCardRank);
		Log.d(tag+":newCardValue Small"," " + newCardRank);
	    // With no current card nothing is compared: the win stays baseWin, and doubleLimit1
	    // becomes baseWin times the drawn multiplier, e.g. 100*4 = 400 for index 53.
	    if (currentCard==-1)
	    {
	     superBonusTemp = 1;
	     superBonusValue = cardMultiplier(cardResIds[randomCard]);
	    } else {
	    	superBonusTemp = cardMultiplier(cardResIds[randomCard]);
	    	superBonusValue = cardMultiplier(currentCard);
	    }
	    
	    lastWin = baseWin;
	    long doubledWin = baseWin;
		if (currentCard==-1){
			
			lastWin = baseWin;
		}
		else if (newCardRank>=12||currentCardRank>=12)
		{
			// An ace or joker on either side pays double, scaled by the drawn card's multiplier:
			// baseWin 100 with index 53 drawn gives 100*2*4 = 800.
			lastWin=baseWin*2*superBonusTemp;
			Log.d(tag+":testResult >=12", baseWin + " " + lastWin);
			doubledWin = lastWin;
		} else 
			if (newCardRank==currentCardRank||guess=="g")
		{
			// Both ranks are below 12 here, so neither card is a joker, both multipliers are 1 and
			// doubledWin equals baseWin.
			Log.d(tag+":testResult ==", " " + baseWin);
			// lastWin itself stays unchanged here
			doubledWin=lastWin*superBonusValue*superBonusTemp;

		} 
		else 
		{
			// No joker is involved, so a right guess gives 2*baseWin; a wrong one, or a guess
			// other than "h" or "l", gives 0.
			boolean doPay = false;
			switch (guess){
				case "h":
					doPay = newCardRank>currentCardRank;
					break;
				case "l":
					doPay = newCardRank<currentCardRank;
			}
			if (doPay){
			lastWin=lastWin*2*superBonusTemp;
			}  else 
			{
				lastWin=lastWin*0*superBonusTemp;
			}
			doubledWin = lastWin;
		}

		
		
		
			// Scaled again by the current card's multiplier, e.g. current index 52 and an ace
			// drawn with baseWin 100: lastWin 200, doubleLimit1 400.
			doubleLimit1=doubledWin*superBonusValue;
		
			// handSize must be 1 to 5: it indexes handCards, and the switch below scores only
			// those sizes.
			handCards[handSize-1]=handCardIds[0];
			
						//set all false
			 isFourOfKind = false; 
			 isRoyalRun = false; 
			 hasHighPair = false;
			 isStraight = false;
			 hasTwoPair = false;
			 hasThreeOfKind = false;
			 hasPair = false;
			 isFlush = false;
			 
			// Splits each held card into suit and rank by its block of 13 in cardResIds; an id
			// found nowhere keeps the slot's previous values.
			for (int j=0;j<handSize;j++){				
				 for (int i=0;i<cardResIds.length;i++){
					 if (handCards[j]==cardResIds[i]){
						 		// Indices 52 and 53 fall through to the last branch, so a joker
						 		// becomes suit 3 with rank 13 or 14.
						 		if (i<=12&&i>=0)
						 		{
						 			suits[j]=0;
						 			rankValues[j]=i;
						 		} 
						 		else if 	(i>=13&&i<26)//13-25
						 		{
						 			suits[j]=1;
						 			rankValues[j]=i-13;
						 		}
						 		else if  (i>=26&&i<39)
						 		{//26-38
						 			suits[j]=2;
						 			rankValues[j]=i-26;
						 		}
						 		else
						 		{
						 			suits[j]=3;
						 			rankValues[j]=i-39;
						 		}


						}
				 	}
				 }				

			 // Bubble sort ascending so equal ranks sit side by side for the pattern tests below.
			 for (int j=0;j<handSize;j++){
				 for (int i=1;i<handSize-j;i++){
					 if (rankValues[i-1]>rankValues[i]){
						 int temp = rankValues[i-1];
						 rankValues[i-1] = rankValues[i];
						 rankValues[i] = temp;
					 }
				 }	 
			 }
			
			 
			 int handWin = 0;
			 switch (handSize){
			 
				case 1:
					
					break;
				case 2:
					break;
				case 3:
						// Three equal ranks pay three times the bet, e.g. bet 5 gives 15; one or
						// two cards never pay.
						if (rankValues[0]==rankValues[1]&&rankValues[1]==rankValues[2]){
						handWin = currentBet*3;
					
					}
					break;
				case 4:
					isFourOfKind=false;
					if (rankValues[0]==rankValues[1] && rankValues[0]==rankValues[2] && rankValues[0]==rankValues[3]){
						isFourOfKind = true;
						handWin=currentBet*60;
					} 
					if(!isFourOfKind)
					{
						if ((rankValues[0]==rankValues[1] && rankValues[0]==rankValues[2])||(rankValues[0]==rankValues[1] && rankValues[0]==rankValues[3])||(rankValues[0]==rankValues[2] && rankValues[0]==rankValues[3])||(rankValues[1]==rankValues[3] && rankValues[1]==rankValues[2]))
						{
							hasThreeOfKind = true;
							handWin=currentBet*3;
						} 
						if ((rankValues[0]==rankValues[1] && rankValues[2]==rankValues[3])||(rankValues[0]==rankValues[1] && rankValues[0]==rankValues[3])||(rankValues[0]==rankValues[2] && rankValues[1]==rankValues[3])||(rankValues[1]==rankValues[2] && rankValues[0]==rankValues[3]))
						{
							hasTwoPair = true;
							// Two pair replaces the three-of-a-kind amount; sorted 4,4,9,9 with
							// bet 5 gives 10.
							handWin=currentBet*2;
						}
						if (hasTwoPair&&hasThreeOfKind)
						{
							handWin=currentBet*10;
							break;
						}
					}
					break;
				case 5:
					// With stepByStep true, evaluateHand only sets payoutIndex and leaves
					// bonusAmount and doubleLimit2 untouched.
					evaluateHand(currentBet, handCards, true);
					handWin=payoutMultipliers[payoutIndex]*currentBet;
					break;
			}
			doubleLimit2=handWin;
			
			
		
		Log.d(tag+":effort"," " + effort);
		Log.d(tag+":wLimit"," " + wLimit);
		Log.d(tag+":superBonusValuetemp"," " + superBonusTemp);
		Log.d(tag+":superBonusValue"," " + superBonusValue);
		Log.d(tag+":doubleLimit1"," " + doubleLimit1);
		Log.d(tag+":doubleLimit2"," " + doubleLimit2);
		Log.d(tag+":doubleLastResult"," " + doubleLastResult);
		Log.d(tag+":handPokerPartial",  " " + cardRank(handCards[0])+","+cardRank(handCards[1])+","+cardRank(handCards[2])+","+cardRank(handCards[3])+","+cardRank(handCards[4]));
		Log.d(tag+":doubleLimit2"," " + doubleLimit2);
		Log.d(tag+":---","----------------");
		// A draw that pays nothing does not count the hand win against the limit.
		if (doubleLimit1==0)
		{
			Log.d(tag,"Resting doublelimit2");
			doubleLimit2 = 0;
		}
		// Draw again when the possible win is too high for the limit
			if (doubleLimit1>(wLimit/1)-doubleLimit2)
				{			Log.d(tag+":bigger than "," wLimit/1");
						// Each redraw is a nested call that overwrites these fields and
						// handCardIds[0], so the returned array holds the last card drawn.
						// After 100 draws (every card may pay, e.g. with "g") it stands.
						if (effort < 100) playDouble(wLimit,guess,currentCard,bet);}
			else if (doubleLimit1>(wLimit/2)-doubleLimit2)
							{
							// Above half the limit, the draw is redone only for a two, king, ace
							// or joker.
							Log.d(tag+":bigger than "," wLimit/2");
							if (cardRank(handCardIds[0])==0||
								cardRank(handCardIds[0])==11||
								cardRank(handCardIds[0])==12||
							    cardRank(handCardIds[0])==13||
								cardRank(handCardIds[0])==14)
								{
								    playDouble(wLimit,guess,currentCard,bet);
								}
							} 
			else if (doubleLimit1>(wLimit/4)-doubleLimit2)
										{
			// Above a quarter, only a joker is redrawn.
			Log.d(tag+":bigger than "," wLimit/4");
											if (cardRank(handCardIds[0])==13||
												cardRank(handCardIds[0])==14)
												{
												playDouble(wLimit,guess,currentCard,bet);
												}	
										} else if (doubleLimit1>(wLimit/8)-doubleLimit2)
												{
																// Above an eighth, only index 53 (rank 14) is
																// redrawn. Example: wLimit 1000, doubleLimit2 0,
																// baseWin 100, current 5, guess "h", drawn 9:
																// doubleLimit1 200 passes only this test, so the 9
																// stands.
																Log.d(tag+":bigger than "," wLimit/8");
																if (cardRank(handCardIds[0])==14)
																	{
																	playDouble(wLimit,guess,currentCard,bet);
																	}
												}
		if (doubleLastResult!=true)
		{
			doubleLimit2 = 0;
		}
			// The field itself is returned, so later draws write into the array the caller holds
			// until reset replaces it.
			return handCardIds;
	}
	
	
	
	
	
	/**
	 * Scores the five cards in newCardIds (it needs at least five entries), sets handTypeIndex and
	 * returns the matching handNameIds entry. With stepByStep false it also sets bonusAmount and
	 * doubleLimit2 to bet times the multiplier.
	 */
	public int evaluateHand(int bet, int[] newCardIds, boolean stepByStep) {
		// Stays 10 when stepByStep is false; with true it is set to handTypeIndex at the end.
		payoutIndex = 10;
			isFourOfKind = false; 
			 isRoyalRun = false; 
			 hasHighPair = false;
			 isStraight = false;
			 hasTwoPair = false;
			 hasThreeOfKind = false;
			 hasPair = false;
			 isFlush = false;
			 // 15 is above every rank (at most 14), so no pair matches it before a triple is
			 // found.
			 tripleRank = 15;
			
			// Same split as in playDouble over exactly five cards; a joker counts as suit 3, so it
			// can only help a diamond flush.
			for (loopIndex=0;loopIndex<5;loopIndex++){
				for (int i=0;i<cardResIds.length;i++){
					 if (newCardIds[loopIndex]==cardResIds[i]){
						 		if (i<13&&i>=0)
						 		{
						 			suitValues[loopIndex]=0;
						 			ranks[loopIndex]=i;
						 		}
						 		else if 	(i>=13&&i<26)//13-25
						 		{
						 			suitValues[loopIndex]=1;
						 			ranks[loopIndex]=i-13;
						 		}
						 		else if  (i>=26&&i<39)
						 		{//26-38
						 			suitValues[loopIndex]=2;
						 			ranks[loopIndex]=i-26;
						 		}
						 		else
						 		{
						 			suitValues[loopIndex]=3;
						 			ranks[loopIndex]=i-39;
						 		}

						} 
					}
				}				

			// Sorting makes the straight, four, triple and pair checks neighbour comparisons.
			for (loopIndex=0;loopIndex<5;loopIndex++){
				for (innerIndex=1;innerIndex<5-loopIndex;innerIndex++){
					 if (ranks[innerIndex-1]>ranks[innerIndex]){
						 swapTemp = ranks[innerIndex-1];
						 ranks[innerIndex-1] = ranks[innerIndex];
						 ranks[innerIndex] = swapTemp;
					 }
				 }	 
			 }

			
			//flush
			if (suitValues[0]==suitValues[1]&&suitValues[0]==suitValues[2]&&suitValues[0]==suitValues[3]&&suitValues[0]==suitValues[4])
			{
				isFlush = true;
			}		
			// Each rank must be one above the one before, e.g. 4,5,6,7,8.
			isStraight = true;
			for (loopIndex=1;loopIndex<5;loopIndex++){
							if (ranks[loopIndex]!=ranks[loopIndex-1]+1)
							{
								isStraight= false;
								break;
							} 
			}
			// Ace-low straight: sorted ranks 0,1,2,3,12 are 2,3,4,5,A.
			if (ranks[0]==0&&ranks[1]==1&&ranks[2]==2&&ranks[3]==3&&ranks[4]==12){
				isStraight = true;
			}
			
			// A lowest rank above 7 means ten through ace; the ace-low straight starts at 0 and
			// never counts.
			if (isStraight == true&&ranks[0]>7){
				isRoyalRun = true;
			}
			// In a sorted hand four equal ranks fill either the first four or the last four slots.
			if (ranks[0]==ranks[1] && ranks[0]==ranks[2] && ranks[0]==ranks[3])
			{
				
							isFourOfKind = true;
			} else if (ranks[1]==ranks[2] && ranks[1]==ranks[3] && ranks[1]==ranks[4])
			{
							isFourOfKind = true;
			}
			
			if (!isFourOfKind)
							{				
								// A window of three adjacent sorted ranks finds a three of a kind.
								for (loopIndex=2;loopIndex<5;loopIndex++){
									if (ranks[loopIndex-2]==ranks[loopIndex-1]&&ranks[loopIndex-1]==ranks[loopIndex])
									{
										// hasPair is set together with the three of a kind, so any
										// other pair then sets hasTwoPair, which is how a full
										// house is recognised. Example: sorted ranks 3,3,3,7,7
										// give tripleRank 3, the 7s set hasTwoPair, hand 6,
										// paying bet*10.
										hasPair=true;
										hasThreeOfKind = true;
										tripleRank = ranks[loopIndex];
									} 
								}
				
								for (loopIndex=1;loopIndex<5;loopIndex++){
									if (ranks[loopIndex-1]==ranks[loopIndex])
									{
										if (ranks[loopIndex]!=tripleRank){ // a pair apart from the three of a kind
											if (hasPair){
												hasTwoPair=true;
											} else
											{
												hasPair=true;
											}
										}
									}
								}
								

							}
			
						
		 // The first match in this order wins, so straights and flushes are looked at only when no
		 // earlier branch applied; with none the hand is 10, multiplier 0.
		 if (isFourOfKind){
			 handTypeIndex=7;}
		 	else if(hasTwoPair&&hasThreeOfKind){
			 handTypeIndex=6;}
			 else if(hasTwoPair){
					 handTypeIndex=2;}
			 else if(hasThreeOfKind){
					 handTypeIndex=3;}
					 else if(hasPair && hasHighPair){
							 handTypeIndex=1;
	   						} else if (isStraight && isFlush && isRoyalRun) {
	   								handTypeIndex=9;
	   							  } else if (isStraight && isFlush){
	   								  handTypeIndex=8;}
									  else if(isStraight) {
									  		handTypeIndex=4;
	   						  	   } else if (isFlush) {
	   							   		handTypeIndex=5;
							 		}
   						  
   				else {
					handTypeIndex=10;
				}
				


 	
		// Example: a full house (6) with bet 5 sets bonusAmount and doubleLimit2 to 50.
		if (stepByStep == false){
			bonusAmount=bet*payoutMultipliers[handTypeIndex];
			doubleLimit2=bonusAmount;
		}
		else {
			payoutIndex = handTypeIndex;
		}
		
		return handNameIds[handTypeIndex];
		
	}
	
	
	
	
	/**
	 * Reads newCardRank, currentCardRank and superBonusValue left by the last playDouble and
	 * returns the new baseWin; with currentCard -1 baseWin comes back unchanged.
	 */
	public long checkDouble (String theGuess, int currentCard){
			
	     if (currentCard==-1)
		    {
		     return baseWin;
		    } 	
		
		Log.d(tag+":check new/currentcard",newCardRank +" "+ currentCardRank);

		// Cleared first; set true only on a win or a tie.
		doubleLastResult=false;
		
		// Example: current card index 52 (rank 13, multiplier 2) and baseWin 50 give 50*2*2 = 200
		// whatever the guess.
		if (newCardRank>=12||currentCardRank>=12)
		{
			doubleLastResult=true;
			baseWin=baseWin*2*superBonusValue;
			Log.d(tag+":checkResults >=12", baseWin + " " + lastWin);
		} else 
			if (newCardRank==currentCardRank)
		{
			// Equal ranks are a tie: baseWin stays as it was.
			doubleLastResult=true;
		} 
		else 
		{
			boolean doPay = false;
			switch (theGuess){
				case "h":
					doPay = newCardRank>currentCardRank;
					break;
				case "l":
					doPay = newCardRank<currentCardRank;
			}
			if (doPay){
				doubleLastResult=true;
				return baseWin=baseWin*2*superBonusValue;
			}  else 
			{
				// A wrong guess, or any guess other than "h" or "l", sets baseWin to 0.
				return baseWin=baseWin*0*superBonusValue;
			}
		}
		return baseWin;
	}
	
	/**
	 * Position of a resource id in cardResIds, or -1 when absent.
	 */
	public int findCardIndex(int tempRes){
		int i;
		int r=-1;
		
		for (i=0;i<cardResIds.length;i++)
		{
			if (tempRes==cardResIds[i])
			{
				r=i;
			}
		}
		return r;
	}
	
	/**
	 * Rank 0 (two) to 12 (ace) within each suit block, 13 for index 52, 14 for index 53, -1 for an
	 * unknown id; index 35 gives 35-26 = 9, a jack.
	 */
	public int cardRank(int tempRes){
		int i;
		int r=-1;
		
		for (i=0;i<cardResIds.length;i++)
		{
			if (tempRes==cardResIds[i])
			{
				if (i>=0&&i<13)
				{
					r=i;
				} else 
					if (i>=13&&i<26)
					{
						r=i-13;
					} else 
						if (i>=26&&i<39)
						{
							r=i-26;
						} else 
							if (i>=39&&i<52)
							{
								r=i-39;
							} else
								if (i==52){
									r=13;
								} else
									if (i==53){
								r=14;
							}
			}
		}
		return r;
	}
	
	
	/**
	 * 2 for index 52, 4 for index 53, 1 for any other or unknown id.
	 */
	public int cardMultiplier(int tempRes){
		int i;
		int m=1;
		
		for (i=0;i<cardResIds.length;i++)
		{
			if (tempRes==cardResIds[i])
			{
				if (i==52){
					m=2;
				} else 
					if (i==53){
				m=4;
			}
			}
		}
		return m;
	}
	
	/**
	 * Uses handTypeIndex from the last evaluateHand, or handNameIds[0] after reset.
	 */
	public String getHandName(Context context)
	{
			return context.getResources().getString(handNameIds[handTypeIndex]);
	}
	
	
	// Hand names, indexed by handTypeIndex
	public int[] handNameIds = new int[] {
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
		R.string.you_lose,
		};


	public void reset() {
		// basic variables
		effort =0;
		superBonusValue = 1;
		// Taken before baseWin is cleared, so lastWin keeps the previous stake.
		lastWin=baseWin;
		pendingWin = 0;
		baseWin=0;
		handTypeIndex = 0;
		currentBet = 0;
		bonusAmount = 0;
		payoutIndex = 0;
		cardMap = new HashMap<Button,Integer>();
		doubleLastResult = false;
		// -1 matches no card, so these slots rank as -1 until filled.
		handCardIds = new int[] {-1, -1, -1, -1, -1};
		handCardValues = new int[] {-1, -1, -1, -1, -1};
		handCards = new int[] {-1, -1, -1, -1, -1};
		rankValues = new int[] {-1, -1, -1, -1, -1};
		suits = new int[] {-1, -1, -1, -1, -1};
		betLevel = 1;
		handSize = 1;
		maxDoubles = 2;
		doubleCount = 0;
		lastMessage = "";
		hasThreeOfKind = true;
		
	}
}
