/*
 * Reveals the five card images in play.heldCards on card1View to card5View, one per step with 100
 * ms between steps, and then chooses which cards to mark in the held array of the PokerEngine at
 * play.gameState. Each step sets one background and posts the next, so the hold logic starts only
 * after the fifth card is set. That logic maps each image to a suit and rank, sorts a copy by
 * rank, and looks for pairs, four consecutive ranks and four cards of one suit. It writes the
 * choice back in dealt order and finally calls play.updateHoldLabels.
 */
package app.poker;

import android.util.Log;

import app.util.DebugLog;
import com.eb.poker2.Play;

/**
 * Keeps no state of its own. Every array it reads and writes belongs to the Play screen or its
 * gameState, so any other code that changes heldCards, handTemp, tempHand, holdFlags or held
 * during the sequence affects the result.
 */
public class PlayDealAnimator implements Runnable {

    public final Play play;

    /**
     * Only the first card is set synchronously. Each later step runs from a runnable posted 100 ms
     * after the previous one, so card 5 is set at about 400 ms and the hold logic runs at about
     * 500 ms.
     */
    @Override
    public void run() {

                                        // heldCards holds drawable resource ids in dealt order;
                                        // index i is shown on the view numbered i + 1.
                                        play.card1View.setBackgroundResource( play.heldCards[0]);
                                        // The object returned by DebugLog.handlerFor for this view
                                        // and its animation schedules the next step. Nesting the
                                        // runnables keeps the five reveals strictly in sequence.
                                        DebugLog.handlerFor(play.card1View, play.card1Anim).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                play.card2View.setBackgroundResource( play.heldCards[1]);
                                                DebugLog.handlerFor(play.card2View, play.card2Anim).postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        play.card3View.setBackgroundResource( play.heldCards[2]);
                                                        DebugLog.handlerFor(play.card3View, play.card3Anim).postDelayed(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                play.card4View.setBackgroundResource( play.heldCards[3]);
                                                                DebugLog.handlerFor(play.card4View, play.card4Anim).postDelayed(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // Final reveal; the runnable posted from here holds
                                                                        // all of the hold-selection work.
                                                                        play.card5View.setBackgroundResource( play.heldCards[4]);
                                                                       DebugLog.handlerFor(play.card5View, play.card5Anim).postDelayed(new Runnable() {
                                                                           @Override
                                                                           public void run() {

                                                                               // Ranks in dealt order, filled from tempHand before
                                                                               // the sort. Dealt order is also the order of held
                                                                               // and of the card views, so the later branches use
                                                                               // this array to map sorted positions back to screen
                                                                               // positions.
                                                                               int[] value1 = { 0, 0, 0, 0, 0 };
                                                                               // Suits in dealt order, copied from handTemp before
                                                                               // the sort. The run branch matches on rank and suit
                                                                               // together, and the suit branch holds cards by this
                                                                               // array.
                                                                               int[] value2 = { 0, 0, 0, 0, 0 };
                                                                               PokerEngine pokerEngine = play.gameState;
                                                                               // Same array object as play.heldCards, not a copy.
                                                                               int[] imageNumber = play.heldCards;
                                                                               pokerEngine.holdFlags = new boolean[] {false, false, false, false, false};
                                                                               // map each dealt card image to its suit (handTemp) and rank (tempHand)
                                                                               for (int count = 0; count < 5; count += 1) {
                                                                                   // The scan does not stop at a match, so if an id
                                                                                   // occurred twice in cardImageIds the later index
                                                                                   // would decide. A card whose id matches nothing, or
                                                                                   // matches an index no branch handles such as 52,
                                                                                   // keeps whatever suit and rank handTemp and tempHand
                                                                                   // held before.
                                                                                   for (int count1 = 0; count1 < pokerEngine.cardImageIds.length; count1 += 1) {
                                                                                       if (imageNumber[count] == pokerEngine.cardImageIds[count1])
                                                                                       {

                                                                                           // Indexes 0 to 51 form four blocks of 13: the block
                                                                                           // number is the suit and the offset inside it is the
                                                                                           // rank. For example, index 29 falls in the third
                                                                                           // block, giving suit 2 and rank 3.
                                                                                           if(count1 < 13) {
                                                                                               pokerEngine.handTemp[count] = 0;
                                                                                               pokerEngine.tempHand[count] = count1;

                                                                                           } else if(count1 >= 13 && count1 < 26){
                                                                                               pokerEngine.handTemp[count] = 1;
                                                                                               pokerEngine.tempHand[count] = count1 - 13;

                                                                                           } else if(count1 >= 26 && count1 < 39){
                                                                                               pokerEngine.handTemp[count] = 2;
                                                                                               pokerEngine.tempHand[count] = count1 - 26;

                                                                                           } else if(count1 >= 39 && count1 < 52){
                                                                                               pokerEngine.handTemp[count] = 3;
                                                                                               pokerEngine.tempHand[count] = count1 - 39;

                                                                                           } else if(count1 == 53){
                                                                                               // The two indexes above the blocks get suits 4 and 5
                                                                                               // and ranks 53 and 55. After sorting they therefore
                                                                                               // sit after every block card, whose ranks run from 0
                                                                                               // to 12.
                                                                                               pokerEngine.handTemp[count] = 4;
                                                                                               pokerEngine.tempHand[count] = 53;
                                                                                           } else if(count1 == 54){
                                                                                               pokerEngine.handTemp[count] = 5;
                                                                                               pokerEngine.tempHand[count] = 55;
                                                                                           }

                                                                                       }

                                                                                   }

                                                                               }

                                                                               // Snapshot taken before sorting; without it the
                                                                               // dealt order would be lost once tempHand and
                                                                               // handTemp are reordered.
                                                                               System.arraycopy(pokerEngine.tempHand, 0, value1, 0, 5);
                                                                               System.arraycopy(pokerEngine.handTemp, 0, value2, 0, 5);

                                                                               // sort by rank, keeping the suits aligned
                                                                               for (int y = 0; y < 5; y += 1) {
                                                                                   // Bubble sort, ascending by rank. After pass y the
                                                                                   // largest y + 1 ranks are in place, so each pass
                                                                                   // stops one slot earlier. The test is strict, so
                                                                                   // equal ranks keep their dealt order. Example: dealt
                                                                                   // ranks 9,2,9,5,2 become 2,2,5,9,9.
                                                                                   for (int x = 1; x < 5 - y; x += 1) {
                                                                                       if (pokerEngine.tempHand[x - 1] > pokerEngine.tempHand[x]) {
                                                                                           int tempNumber = pokerEngine.tempHand[x - 1];
                                                                                           pokerEngine.tempHand[x - 1] = pokerEngine.tempHand[x];
                                                                                           pokerEngine.tempHand[x] = tempNumber;

                                                                                           // The suit is swapped along with its rank, so
                                                                                           // handTemp[i] stays the suit of the card ranked
                                                                                           // tempHand[i].
                                                                                           int tempPicture = pokerEngine.handTemp[x - 1];
                                                                                           pokerEngine.handTemp[x - 1] = pokerEngine.handTemp[x];
                                                                                           pokerEngine.handTemp[x] = tempPicture;
                                                                                       }

                                                                                   }

                                                                               }

                                                                               // Debug output only: the sorted ranks here, and the
                                                                               // dealt-order ranks in the next call.
                                                                               Log.d("value2[]", pokerEngine.tempHand[0] + " " + pokerEngine.tempHand[1] + " " + pokerEngine.tempHand[2] + " " + pokerEngine.tempHand[3] + " " + pokerEngine.tempHand[4]);
                                                                               DebugLog.logWithTag(new StringBuilder().append(value1[0]).append(" ").append(value1[1]).append(" ").append(value1[2]).append(" ").append(value1[3]).append(" "), value1[4], "value3[]");

                                                                               // Number of neighbouring equal ranks in the sorted
                                                                               // hand; any value above zero means at least one
                                                                               // pair.
                                                                               int seperateStraight = 0;
                                                                               // Ends as 3 when a scan finds three +1 steps in a
                                                                               // row, and otherwise as 0, because any miss resets
                                                                               // it.
                                                                               int countStraight = 0;
                                                                               // One entry per sorted position, true when that card
                                                                               // shares its rank with a neighbour; only the pair
                                                                               // branch reads it.
                                                                               boolean[] countAce = {false, false, false, false, false};

                                                                               // mark cards that share a rank with a neighbour
                                                                               for (int count = 1; count < 5; count += 1) {
                                                                                   // Sorted ranks 2,2,5,9,9 give a count of 2 and flags
                                                                                   // true,true,false,true,true. Three of a kind such as
                                                                                   // 4,4,4 also counts 2 and flags all three cards.
                                                                                   if (pokerEngine.tempHand[count] == pokerEngine.tempHand[count - 1]) {
                                                                                       seperateStraight += 1;
                                                                                       countAce[count - 1] = true;
                                                                                       countAce[count] = true;
                                                                                   }
                                                                               }


                                                                               // look for consecutive ranks starting at the lowest card
                                                                               pokerEngine.holdFlags = new boolean[] {false, false, false, false, false};
                                                                               // Checks sorted positions 0 to 3 only, with three
                                                                               // steps that must each be exactly +1. Ranks
                                                                               // 3,4,5,6,11 end with countStraight 3 and the first
                                                                               // four positions flagged.
                                                                               for (int count2 = 1; count2 < 4; count2 += 1) {
                                                                                   if (pokerEngine.tempHand[count2] == pokerEngine.tempHand[count2 - 1] + 1) {
                                                                                       pokerEngine.holdFlags[count2 - 1] = true;
                                                                                       pokerEngine.holdFlags[count2] = true;
                                                                                       countStraight += 1;
                                                                                       Log.d("Setcardhold", DebugLog.newBuilder(" ").append(pokerEngine.tempHand[0]).append(":").append(pokerEngine.tempHand[1]).append(":").append(pokerEngine.tempHand[2]).append(":").append(pokerEngine.tempHand[3]).append(":").append(pokerEngine.tempHand[4]).toString());
                                                                                   } else {
                                                                                       // A partial run such as 3,4,5,9 therefore counts as
                                                                                       // none. Flags set before the miss stay in holdFlags
                                                                                       // until the next clear.
                                                                                       countStraight = 0;
                                                                                       break;
                                                                                   }
                                                                               }

                                                                               // otherwise look for consecutive ranks starting at the second card
                                                                               if (countStraight == 0) {
                                                                                   // Cleared so that flags left by a failed first scan,
                                                                                   // such as positions 0 and 1 for 3,4,9,10,11, cannot
                                                                                   // leak into this result.
                                                                                   pokerEngine.holdFlags = new boolean[] {false, false, false, false, false};
                                                                                   // Same test over sorted positions 1 to 4: ranks
                                                                                   // 0,5,6,7,8 give countStraight 3 with the last four
                                                                                   // positions flagged.
                                                                                   for (int count3 = 2; count3 < 5; count3 += 1) {
                                                                                       if (pokerEngine.tempHand[count3] == pokerEngine.tempHand[count3 - 1] + 1) {
                                                                                           pokerEngine.holdFlags[count3 - 1] = true;
                                                                                           pokerEngine.holdFlags[count3] = true;
                                                                                           countStraight += 1;
                                                                                           Log.d("Setcardhold", DebugLog.newBuilder(" ").append(pokerEngine.tempHand[0]).append(":").append(pokerEngine.tempHand[1]).append(":").append(pokerEngine.tempHand[2]).append(":").append(pokerEngine.tempHand[3]).append(":").append(pokerEngine.tempHand[4]).toString());
                                                                                       } else {
                                                                                           countStraight = 0;
                                                                                           break;
                                                                                       }
                                                                                   }
                                                                               }

                                                                               // find the most frequent suit
                                                                               int arePictures = 0;
                                                                               // Ends as the highest count among suits 0 to 3, with
                                                                               // arePictures set to that suit. The test is strict,
                                                                               // so a tie goes to the lower suit. If no card has a
                                                                               // suit from 0 to 3, both values stay 0.
                                                                               int c6 = 0;
                                                                               // Only suits 0 to 3 are counted, so cards given suit
                                                                               // 4 or 5 never count toward the four-of-a-suit test.
                                                                               for (int y1 = 0; y1 < 4; y1 += 1) {
                                                                                   int c5 = 0;
                                                                                   for (int x1 = 0; x1 < 5; x1 += 1) {
                                                                                       if (y1 == pokerEngine.handTemp[x1]) {
                                                                                           c5++;
                                                                                       }
                                                                                   }

                                                                                   if (c5 > c6) {
                                                                                       c6 = c5;
                                                                                       arePictures = y1;

                                                                                   }

                                                                               }

                                                                               // Pair branch, used when a pair exists and neither
                                                                               // scan found a run. Each dealt position takes
                                                                               // countAce from the first sorted position with the
                                                                               // same rank. Equal ranks are flagged together, so
                                                                               // the first match is enough, and every position gets
                                                                               // a value because value1 holds exactly the sorted
                                                                               // ranks. Dealt ranks 9,2,9,5,2 hold positions
                                                                               // 0,1,2,4.
                                                                               if ((seperateStraight > 0) && (countStraight < 3)) {
                                                                                   for (int outer = 0; outer < 5; outer += 1) {
                                                                                       for (int inner = 0; inner < 5; inner += 1) {
                                                                                           if (value1[outer] == pokerEngine.tempHand[inner]) {
                                                                                               pokerEngine.held[outer] = countAce[inner];
                                                                                               break;
                                                                                           }

                                                                                       }

                                                                                   }

                                                                               }

                                                                               // Run branch. It wins over pairs because the pair
                                                                               // branch needs countStraight below 3. With sorted
                                                                               // ranks 3,4,5,6,6 the first scan flags positions 0
                                                                               // to 3, so only the 6 dealt first is held, along
                                                                               // with the 3, 4 and 5.
                                                                               if (countStraight >= 3) {
                                                                                   for (int outer = 0; outer < 5; outer += 1) {
                                                                                       for (int inner = 0; inner < 5; inner += 1) {
                                                                                           // Rank and suit together pick out one sorted slot,
                                                                                           // so two cards of equal rank map to their own slots.
                                                                                           // There is no break, so if two cards matched both,
                                                                                           // the later slot would decide.
                                                                                           if ((value1[outer] == pokerEngine.tempHand[inner]) && (value2[outer] == pokerEngine.handTemp[inner])) {
                                                                                               pokerEngine.held[outer] = pokerEngine.holdFlags[inner];
                                                                                           }
                                                                                       }

                                                                                   }

                                                                                   // Positions 3 and 4 in dealt order are also held
                                                                                   // when the same index of pokerEngine.ranks is 12;
                                                                                   // this method reads ranks but never sets it.
                                                                                   if (pokerEngine.ranks[3] == 12) {
                                                                                       pokerEngine.held[3] = true;
                                                                                   }
                                                                                   if (pokerEngine.ranks[4] == 12) {
                                                                                       pokerEngine.held[4] = true;
                                                                                   }

                                                                               }

                                                                               // four or more of one suit: hold only that suit
                                                                               if (c6 > 3) {
                                                                                   // Runs last and replaces any choice made by the
                                                                                   // branches above with a fresh array. Suits 1,1,3,1,1
                                                                                   // give c6 4 and arePictures 1, so positions 0, 1, 3
                                                                                   // and 4 are held.
                                                                                   pokerEngine.held = new boolean[] {false, false, false, false, false};
                                                                                   for (int outer = 0; outer < 5; outer += 1) {
                                                                                       pokerEngine.held[outer] = false;
                                                                                       // Compared with value2 because held is indexed by
                                                                                       // dealt position, not by sorted position.
                                                                                       if (value2[outer] == arePictures) {
                                                                                           pokerEngine.held[outer] = true;
                                                                                       }
                                                                                   }

                                                                               }
                                                                               // Called once every rule has run. If none applied
                                                                               // (no pair, no run, fewer than four of one suit),
                                                                               // held keeps whatever it contained before this
                                                                               // sequence.
                                                                               play.updateHoldLabels();
                                                                           }
                                                                           }, 100);
                                                                    }
                                                                }, 100);
                                                            }
                                                        }, 100);
                                                    }
                                                }, 100);
                                            }
                                        }, 100);
    }

    public PlayDealAnimator(Play play) {
        this.play = play;
    }
}
