/*
 * Toggles the hold flag of the play screen's first card, playing the hold sound and refreshing the
 * hold labels, but only while gameState.debugMode is true.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class HoldCardListener implements View.OnClickListener {
   public final Play screen;

   public HoldCardListener(Play screen) {
      this.screen = screen;
   }

   @Override
   public void onClick(View v) {
      // This if has no braces, so it governs the whole if/else below it.
      if (screen.gameState.debugMode == true)

         if (screen.gameState.held[0] == true) {
            screen.playSound(R.raw.holdcard, 1, screen.getApplicationContext());
            screen.gameState.held[0] = false;
            screen.updateHoldLabels();
         } else {
            screen.playSound(R.raw.holdcard, 1, screen.getApplicationContext());
            screen.gameState.held[0] = true;
            screen.updateHoldLabels();
         }

   }


}
