/*
 * Starts a new deal on the Play screen only when the credits are positive and below cashoutLimit.
 * The total of pendingWin and bankedWin sets the bet. The bet is taken from pendingWin if that
 * covers it; otherwise it comes from the combined total through applyWinnings. Then
 * dealOrDraw("deal") runs and the jackpots update. In all other cases the credit views blink with
 * a machine closed message.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class DealListener implements View.OnClickListener {
    public final Play game;

    public DealListener(Play game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        game.gamePhase = 2;
        game.gameState.dealCount = 0;
        long availableCredits = game.gameState.pendingWin + game.gameState.bankedWin;
        // Credits of zero, and credits that reach cashoutLimit, both skip the deal.
        if (availableCredits < game.cashoutLimit && availableCredits > 0) {
            // fit the bet to the available credits
            if (availableCredits >= game.minBet) {
                if (availableCredits < game.currentBet) {
                    game.currentBet = (int) (game.gameState.pendingWin + game.gameState.bankedWin);
                } else {
                    if (game.currentBet < game.minBet) {
                        game.currentBet = game.minBet;
                    }
                }
            } else {
                game.currentBet = (int) (game.gameState.pendingWin + game.gameState.bankedWin);
            }
            game.betResultText.setText(String.valueOf(game.currentBet));
            game.betButton.setText(new StringBuilder("BET\n\n").append(game.currentBet).toString());
            game.betButton.setEnabled(false);
            if (game.gameState.pendingWin >= game.currentBet) {
                game.gameState.pendingWin -= game.currentBet;
            } else {
                // If pendingWin alone cannot cover the bet, the combined total minus the bet goes
                // to applyWinnings and pendingWin is set to zero.
                if (game.gameState.bankedWin + game.gameState.pendingWin >= game.currentBet) {
                    game.gameState.applyWinnings(((game.gameState.bankedWin + game.gameState.pendingWin) - ((long) game.currentBet)));
                    game.gameState.pendingWin = 0;
                }
            }
            game.animateCounter(game.gameState.pendingWin, 100, game.creditView);
            game.showText(game.winCardText, "", game.getResources().getColor(R.color.blue_poker_table));
            Play.dealOrDraw(game, "deal");
            game.clearHighlights();
            game.updateJackpotLabels();
            game.updateJackpots(false);
            return;
        }

        game.creditView.startAnimation(game.blinkAnim);
        // The message depends on pendingWin: at zero or below it asks for a deposit, otherwise for
        // a cashout.
        game.winCardText.setText(game.gameState.pendingWin <= 0 ? "Machine Close, Deposit to play again..." : "Machine Close, Cashout to play again...");
        game.creditLabel.startAnimation(game.blinkAnim);
        game.winCardText.startAnimation(game.blinkAnim);
    }
}
