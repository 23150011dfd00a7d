package app.poker;

import android.view.View;

import com.eb.poker2.HighScore;

/**
 * Click listener that forwards clicks to the high score screen.
 */
public class HighScoreClickListener implements View.OnClickListener {
	public final HighScore hs;
	
	
	public HighScoreClickListener(HighScore hs) {
		this.hs = hs;
	}
	
	@Override
	public void onClick(View view) {
		// Toggles the stored screen's animations, as its start button does.
		hs.toggleAnimations();
	}
   }
