/*
 * Flips the app-wide GameConfig.soundOn flag on each click and sets the volume button's icon to
 * the new state: the mute icon when sound turns off, the volume icon when it turns on.
 */
package app.poker;

import android.view.View;
import android.widget.ImageButton;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class SoundToggleListener implements View.OnClickListener {
   public final PlaySOLDCARRE screen;

   public SoundToggleListener(PlaySOLDCARRE screen) {
      this.screen = screen;
   }

   @Override
   public void onClick(View v) {
      ImageButton button = screen.volumeButton;
      if (GameConfig.soundOn == true) {
         GameConfig.soundOn = false;
         button.setImageResource(R.drawable.ic_mute);
      } else {
         GameConfig.soundOn = true;
         button.setImageResource(R.drawable.ic_volume);
      }

   }


}
