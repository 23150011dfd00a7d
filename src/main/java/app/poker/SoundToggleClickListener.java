package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class SoundToggleClickListener implements View.OnClickListener {
    public final Play play;

    public SoundToggleClickListener(Play play) {
        this.play = play;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // GameConfig.soundOn is static, so the toggle reaches every screen that reads it.
        // The icon always shows the new state.
        if (GameConfig.soundOn) {
            GameConfig.soundOn = false;
            this.play.volumeButton.setImageResource(R.drawable.ic_mute);
            return;
        }
        GameConfig.soundOn = true;
        this.play.volumeButton.setImageResource(R.drawable.ic_volume);
    }
}
