/*
 * Handles a collect during the double-up round on the Play screen by banking half of the current
 * stake. It sets phase 6, halves doubleEngine.stake and credits that half. It then lowers mpo by
 * the remaining stake, but not below doubleLimit2. Finally it reports the hand through sendMessage
 * with the five card indexes, animates the credit counter and saves the score.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class CollectListener implements View.OnClickListener {
    public final Play game;

    public CollectListener(Play game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        Play.playSoundStatic(game, R.raw.collectchips, 1, game.getApplicationContext());

        game.gamePhase = 6;

        game.doubleDisabled = true;
        // only half of the stake is collected
        long weLose = (long) (game.doubleEngine.stake / 2);
        game.doubleEngine.stake = weLose;
        // If there are banked winnings, applyWinnings gets the banked amount plus the half;
        // otherwise the half is added to pendingWin.
        if (game.gameState.bankedWin > 0) {

            game.gameState.applyWinnings(game.gameState.bankedWin + weLose);
        } else {
            game.gameState.pendingWin += weLose;
        }
        // mpo is reduced by the halved stake and then clamped so it never falls below
        // doubleLimit2.
        game.mpo -= game.doubleEngine.stake;
        if (game.mpo < game.doubleEngine.doubleLimit2) {
            game.mpo = game.doubleEngine.doubleLimit2;
        }
        // Both pendingWin and the stake are narrowed to int before they are sent.
        int r = (int) game.gameState.pendingWin;

        int wagerC = (int) game.doubleEngine.stake;

        int c1 = game.doubleEngine.indexOfCard(game.doubleEngine.handValues[0]);
        int c2 = game.doubleEngine.indexOfCard(game.doubleEngine.handValues[1]);
        int c3 = game.doubleEngine.indexOfCard(game.doubleEngine.handValues[2]);
        int c4 = game.doubleEngine.indexOfCard(game.doubleEngine.handValues[3]);
        int c5 = game.doubleEngine.indexOfCard(game.doubleEngine.handValues[4]);
        Play.sendMessage(game, "sendHandResults", true, 5, r, 0, wagerC, 0, c1, c2, c3, c4, c5, game.gamePhase, game.gameState.fullHouseBonus, game.doubleEngine.effort);
        game.animateCounter(game.gameState.pendingWin, 100, game.creditView);
        game.saveScore(game.getApplicationContext(), game.gameState.getHandName(game.getApplicationContext()), game.doubleEngine.stake);
        game.updateButtons(0);
    }
}
