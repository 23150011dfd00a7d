/*
 * On click, hides the floating action button, resets GameConfig.stage to 1 and calls
 * showRewardVideo(false) on the sold-carre screen.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;

public class HideOverlayListener implements View.OnClickListener {
   public final PlaySOLDCARRE screen;


   public HideOverlayListener(PlaySOLDCARRE screen) {
      this.screen = screen;
   }

   @Override
   public void onClick(View v) {
      screen.floatingActionButton.setVisibility(View.GONE);
      GameConfig.stage = 1;
      screen.showRewardVideo(false);
   }


}
