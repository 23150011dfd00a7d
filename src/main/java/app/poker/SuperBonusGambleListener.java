/*
 * Starts the gamble on the PlaySuperBonus screen by setting handState 8 and calling
 * playGuess("g"). The button sound plays only after playGuess returns.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class SuperBonusGambleListener implements View.OnClickListener {
   public final PlaySuperBonus game;

   public SuperBonusGambleListener(PlaySuperBonus game) {
      this.game = game;
   }

   public void onClick(View v) {
      this.game.handState = 8;
      this.game.playGuess("g");
      this.game.playSound(R.raw.pokerbutton3, 1, this.game.getApplicationContext());

   }
}
