/*
 * Handles a high guess on the PlaySuperBonus screen. It sets handState 4, plays a button sound,
 * stores the high message on gameState, resets doubleCount to maxDoubles and clears processing,
 * then calls playGuess("h").
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class SuperBonusHighListener implements View.OnClickListener {
   public final PlaySuperBonus game;

   public SuperBonusHighListener(PlaySuperBonus game) {
      this.game = game;
   }

   public void onClick(View v) {
      this.game.handState = 4;
      this.game.playSound(R.raw.pokerbutton3, 1, this.game.getApplicationContext());
      this.game.gameState.lastMessage = this.game.getString(R.string.high);
      this.game.gameState.doubleCount = this.game.gameState.maxDoubles;
      this.game.processing = false;
      this.game.playGuess("h");
   }
}
