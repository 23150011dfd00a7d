/*
 * Handles a high guess in the Play double-up round. It sets phase 4, plays a button sound and
 * stores the high message on doubleEngine, then resolveDouble settles the guess.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class HighButtonListener implements View.OnClickListener {
   public final Play game;

   public HighButtonListener(Play game) {
      this.game = game;
   }

   public void onClick(View v) {
      this.game.gamePhase = 4;
      this.game.playSound(R.raw.pokerbutton3, 1, this.game.getApplicationContext());
      this.game.doubleEngine.lastMessage = this.game.getString(R.string.high);
      // Copies maxDoubles into doubleCount and re-enables doubling before the guess is resolved.
      this.game.doubleEngine.doubleCount = this.game.doubleEngine.maxDoubles;
      this.game.doubleDisabled = false;
      // "h" marks the high choice; LowButtonListener passes "l".
      this.game.resolveDouble("h");
   }
}
