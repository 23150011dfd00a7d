/*
 * Performs the draw on the Play screen. It sets phase 3, resets the table and runs
 * dealOrDraw("draw"). It then adjusts the bet button and the bet amount to the credits left. The
 * button is disabled when the combined credits are zero or below the bet, but any positive
 * pendingWin enables it again at the end.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;

public class DrawListener implements View.OnClickListener {
    public final Play game;

    public DrawListener(Play game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.gamePhase = 3;
        game.gameState.dealCount = 0;
        game.resetTable();
        game.betButton.setEnabled(true);
        Play.dealOrDraw(game, "draw");
        if (game.gameState.pendingWin + game.gameState.bankedWin <= 0) {
            game.betButton.setEnabled(false);
        } else {
            game.betButton.setEnabled(true);
            game.updateJackpotLabels();
        }
        // the bet can never exceed the remaining credits
        if (game.gameState.pendingWin + game.gameState.bankedWin < game.currentBet) {
            game.currentBet = (int) (game.gameState.pendingWin + game.gameState.bankedWin);
            game.betButton.setEnabled(false);
            game.betResultText.setText(String.valueOf(game.currentBet));
            game.betButton.setText(new StringBuilder("BET\n\n").append(game.currentBet).toString());
        }
        // This check runs last, so it overrides both of the disabling steps above.
        if (game.gameState.pendingWin > 0) {
            game.betButton.setEnabled(true);
        }
    }
}
