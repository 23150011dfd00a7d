/*
 * Dismisses a dialog on the PlaySuperBonus screen and shows floatingButton in the same click.
 */
package app.poker;

import android.content.DialogInterface;
import android.view.View;

import com.eb.poker2.PlaySuperBonus;

public class SuperBonusDialogListener implements DialogInterface.OnClickListener {
   public final PlaySuperBonus game;

   public SuperBonusDialogListener(PlaySuperBonus game) {
      this.game = game;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.game.floatingButton.setVisibility(View.VISIBLE);
      dialog.dismiss();
   }
}
