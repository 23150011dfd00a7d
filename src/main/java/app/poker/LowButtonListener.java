package app.poker;

import android.view.View;

import com.eb.poker2.Play;
import com.eb.poker2.R;

public class LowButtonListener implements View.OnClickListener {

   public final Play game;

   public LowButtonListener(Play game) {
      this.game = game;
   }

   public void onClick(View v) {

      // Phase 5 is set before resolveDouble("l") runs, so the resolution sees the low guess as the
      // current phase.
      this.game.gamePhase = 5;
      this.game.playSound(R.raw.pokerbutton4, 1, this.game.getApplicationContext());
      this.game.doubleEngine.unusedText = this.game.getString(R.string.low);
      // Copies unusedO into unusedP and re-enables doubling before the guess is resolved.
      this.game.doubleEngine.unusedP = this.game.doubleEngine.unusedO;
      this.game.doubleDisabled = false;
      this.game.resolveDouble("l");

   }
}
