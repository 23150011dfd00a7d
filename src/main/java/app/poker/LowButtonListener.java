/*
 * Handles a low guess in the Play double-up round. It sets phase 5, plays a button sound and
 * stores the low message on doubleEngine, then resolveDouble settles the guess. It matches
 * HighButtonListener except for the phase, the sound and the letter passed.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class LowButtonListener implements View.OnClickListener {

   public final Play game;

   public LowButtonListener(Play game) {
      this.game = game;
   }

   public void onClick(View v) {

      this.game.gamePhase = 5;
      this.game.playSound(R.raw.pokerbutton4, 1, this.game.getApplicationContext());
      this.game.doubleEngine.lastMessage = this.game.getString(R.string.low);
      // Copies maxDoubles into doubleCount and re-enables doubling before the guess is resolved.
      this.game.doubleEngine.doubleCount = this.game.doubleEngine.maxDoubles;
      this.game.doubleDisabled = false;
      this.game.resolveDouble("l");

   }
}
