/*
 * Ends the whole process with System.exit(0) when the exit dialog button on the PlaySuperBonus
 * screen is pressed.
 */
package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.PlaySuperBonus;

public class SuperBonusExitListener implements DialogInterface.OnClickListener {
   public final PlaySuperBonus game;

   public SuperBonusExitListener(PlaySuperBonus game) {
      this.game = game;
   }

   public void onClick(DialogInterface dialog, int which) {
      System.exit(0);
   }
}
