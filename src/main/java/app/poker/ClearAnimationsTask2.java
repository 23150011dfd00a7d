/*
 * Stops every running animation on the Play screen's bonus labels and texts, per-hand payout
 * values, hand highlights and credit view in one pass. It calls clearAnimation on views directly,
 * so it has to run on the UI thread. Each of these view fields must already be bound, since a null
 * one would throw and the views after it would keep animating.
 */
package app.poker;

import com.eb.poker2.Play;

public class ClearAnimationsTask2 implements Runnable {
    public final Play game;


    public ClearAnimationsTask2(Play play){
        game = play;
    }

    @Override
    public void run() {
        // clearAnimation only cancels the animation; visibility, text and backgrounds stay as they
        // are.
        game.fullHouseBonusLabel.clearAnimation();
        game.straightFlushBonusLabel.clearAnimation();
        game.fourKindSelectedText.clearAnimation();
        game.fullHouseBonusText.clearAnimation();
        game.straightFlushBonusText.clearAnimation();
        game.fourKindBonusText.clearAnimation();
        game.twoPairPayout.clearAnimation();
        game.threeKindPayout.clearAnimation();
        game.straightPayout.clearAnimation();
        game.flushPayout.clearAnimation();
        game.fullHousePayout.clearAnimation();
        game.fourKindPayout.clearAnimation();
        game.straightFlushPayout.clearAnimation();
        game.royalFlushPayout.clearAnimation();
        game.twoPairHighlight.clearAnimation();
        game.threeKindHighlight.clearAnimation();
        game.straightHighlight.clearAnimation();
        game.flushHighlight.clearAnimation();
        game.fullHouseHighlight.clearAnimation();
        game.straightFlushHighlight.clearAnimation();
        game.royalFlushHighlight.clearAnimation();
        game.fourKindHighlight.clearAnimation();
        game.creditView.clearAnimation();
    }
}
