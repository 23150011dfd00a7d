/*
 * Flips the global GameConfig.soundOn flag on each tap and swaps the PlaySuperBonus volume button
 * icon to match, showing mute when sound turns off and volume when it turns on.
 */
package app.poker;

import android.view.View;
import android.widget.ImageButton;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class SoundToggleClick implements View.OnClickListener {

    public final PlaySuperBonus bonus;

    public SoundToggleClick(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View v) {
        if (GameConfig.soundOn) {
            GameConfig.soundOn = false;
            bonus.volumeButton.setImageResource(R.drawable.ic_mute);
        } else {
            GameConfig.soundOn = true;
            bonus.volumeButton.setImageResource(R.drawable.ic_volume);
        }
    }
}
