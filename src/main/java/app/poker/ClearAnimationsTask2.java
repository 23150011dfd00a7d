package app.poker;

import com.eb.poker2.Play;

/**
 * Stops running animations on every pay table text, label and the credit display. Text and
 * visibility stay as they are. As it touches views, it must run on the UI thread.
 */
public class ClearAnimationsTask2 implements Runnable {
    public final Play game;


    public ClearAnimationsTask2(Play play){
        game = play;
    }

    @Override
    public void run() {
        game.fullHouseBonusLabel.clearAnimation();
        game.straightFlushBonusLabel.clearAnimation();
        game.fourKindSelectedText.clearAnimation();
        game.fullHouseBonusText.clearAnimation();
        game.straightFlushBonusText.clearAnimation();
        game.fourKindBonusText.clearAnimation();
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
