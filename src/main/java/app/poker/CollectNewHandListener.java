/*
 * Collects the whole double-up stake on the Play screen and starts a new hand. It sets phase 7,
 * credits the stake and sends the result through sendMessage with the five card indexes. It then
 * animates the credit counter over 2000 ms and saves the score with 0. Last, it re-enables
 * doubling, resets the table and refreshes the buttons.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class CollectNewHandListener implements View.OnClickListener {
    public final Play game;

    public CollectNewHandListener(Play game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        Play.playSoundStatic(game, R.raw.collectchips, 1, game.getApplicationContext());

        game.gamePhase = 7;

        // Unlike CollectListener, the full stake is credited here, not half of it.
        if (game.gameState.bankedWin > 0) {

            game.gameState.applyWinnings(game.gameState.bankedWin + game.doubleEngine.stake);
        } else {
            game.gameState.pendingWin += game.doubleEngine.stake;
        }

        long r = game.gameState.pendingWin;

        int wagerC = (int) game.doubleEngine.stake;

        int c1 = game.doubleEngine.indexOfCard(game.doubleEngine.handValues[0]);
        int c2 = game.doubleEngine.indexOfCard(game.doubleEngine.handValues[1]);
        int c3 = game.doubleEngine.indexOfCard(game.doubleEngine.handValues[2]);
        int c4 = game.doubleEngine.indexOfCard(game.doubleEngine.handValues[3]);
        int c5 = game.doubleEngine.indexOfCard(game.doubleEngine.handValues[4]);
        Play.sendMessage(game, "sendHandResults", true, 5, r, 0, wagerC, 0, c1, c2, c3, c4, c5, game.gamePhase, game.gameState.fullHouseBonus, game.doubleEngine.effort);

        game.animateCounter(game.gameState.pendingWin, 2000, game.creditView);
        // saveScore gets 0 as its last argument here, where CollectListener passes the remaining
        // stake.
        game.saveScore(game.getApplicationContext(), game.gameState.getHandName(game.getApplicationContext()), 0);
        game.showText(game.winCardText, game.getString(R.string.newhand), game.getResources().getColor(R.color.green));
        game.doubleDisabled = false;
        game.updateJackpotLabels();
        game.resetTable();
        game.updateButtons(0);
    }
}
