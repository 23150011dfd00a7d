/*
 * Handles the draw click. It sets gameStage 3, zeroes the machine's dealCount, resets the view and
 * runs PlaySOLDCARRE.performDealOrDraw with "draw". It then adjusts the bet button and the bet
 * against balance plus pendingWin.
 */
package app.poker;

import android.view.View;

import app.util.DebugLog;
import com.eb.poker2.PlaySOLDCARRE;

public class DrawButtonListener implements View.OnClickListener {

    public final PlaySOLDCARRE game;

    @Override
    public void onClick(View v) {
        game.gameStage = 3;
        game.machine.dealCount = 0;
        game.resetToMainView();
        game.betOneButton.setEnabled(true);
        PlaySOLDCARRE.performDealOrDraw(game,"draw");
        if (game.machine.getBalance() + game.machine.pendingWin <= 0) {
            game.betOneButton.setEnabled(false);
        } else {
            game.betOneButton.setEnabled(true);
            game.updateJackpotLabels();
        }

        // Caps the bet at what is left. For example, balance 3, pendingWin 0 and currentBet 5 give
        // a bet of 3, shown in betResultText and on the button.
        if (game.machine.getBalance() + game.machine.pendingWin < game.currentBet) {
            game.currentBet = (int) (game.machine.getBalance() + game.machine.pendingWin);
            game.betOneButton.setEnabled(false);
            game.betResultText.setText(String.valueOf(game.currentBet));
            game.betOneButton.setText(DebugLog.newBuilder("BET\n\n").append(String.valueOf(game.currentBet)).toString());
        }

        // Checked last, so any positive balance re-enables the button even when a check above
        // disabled it.
        if (game.machine.getBalance() > 0) {
            game.betOneButton.setEnabled(true);
        }

    }

    public DrawButtonListener(PlaySOLDCARRE soldcarre) {
        game = soldcarre;
    }
}
