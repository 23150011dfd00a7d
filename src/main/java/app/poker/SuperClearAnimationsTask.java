/*
 * Stops the animations on a PlaySuperBonus screen's bonus labels, hand payout texts and labels,
 * and credit text in one pass. It calls clearAnimation on views directly, so it must run on the UI
 * thread. Visibility and content are left untouched. Each view field must be bound, since a null
 * one would throw before the views after it are cleared.
 */
package app.poker;

import com.eb.poker2.PlaySuperBonus;

public class SuperClearAnimationsTask implements Runnable {
    public final PlaySuperBonus game;
    public SuperClearAnimationsTask(PlaySuperBonus play){
        game = play;
    }

    @Override
    public void run() {
        game.fourKindSelectedText.clearAnimation();
        game.straightFlushBonusLabel.clearAnimation();
        game.fourKindBonusText.clearAnimation();
        game.fullHouseBonusText.clearAnimation();
        game.straightFlushBonusText.clearAnimation();
        game.fullHouseBonusLabel.clearAnimation();
        game.twoPairText.clearAnimation();
        game.threeKindText.clearAnimation();
        game.straightText.clearAnimation();
        game.flushText.clearAnimation();
        game.fullHouseText.clearAnimation();
        game.fourKindText.clearAnimation();
        game.straightFlushText.clearAnimation();
        game.royalFlushText.clearAnimation();
        game.twoPairLabel.clearAnimation();
        game.threeKindLabel.clearAnimation();
        game.straightLabel.clearAnimation();
        game.flushLabel.clearAnimation();
        game.fullHouseLabel.clearAnimation();
        game.straightFlushLabel.clearAnimation();
        game.royalFlushLabel.clearAnimation();
        game.fourKindLabel.clearAnimation();
        game.creditText.clearAnimation();
    }
}
