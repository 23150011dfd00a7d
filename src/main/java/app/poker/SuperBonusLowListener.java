/*
 * Handles a low guess on the PlaySuperBonus screen. It sets handState 5, plays a button sound,
 * stores the low message, resets doubleCount to maxDoubles and clears processing, then calls
 * playGuess("l"). The steps follow the same order as the high listener.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class SuperBonusLowListener implements View.OnClickListener {
   public final PlaySuperBonus game;

   public SuperBonusLowListener(PlaySuperBonus game) {
      this.game = game;
   }

   public void onClick(View v) {
      this.game.handState = 5;
      this.game.playSound(R.raw.pokerbutton4, 1, this.game.getApplicationContext());
      this.game.gameState.lastMessage = this.game.getString(R.string.low);
      this.game.gameState.doubleCount = this.game.gameState.maxDoubles;
      this.game.processing = false;
      this.game.playGuess("l");

   }
}
