package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class BetIncreaseListener implements View.OnClickListener {
   public final PlaySOLDCARRE screen;

   public BetIncreaseListener(PlaySOLDCARRE screen) {
      this.screen = screen;
   }

   @Override
   public void onClick(View v) {

      // Set before the debug check, so it changes even when the bet does not.
      screen.gameStage = 1;
      screen.playSound(R.raw.pokerbutton, 1, screen.getApplicationContext());
      screen.betLabelText.startAnimation(screen.blinkAnimation);
      screen.betResultText.startAnimation(screen.blinkAnimation);
      screen.clearHighlights();
      if (!screen.machine.debugMode) {
         // Steps the bet up until maxBet, then wraps. With minBet 10, betStep 10 and
         // maxBet 50, a bet of 40 goes to 50, then 50 goes to 10. If balance plus pending
         // win is not above minBet, the bet becomes that sum instead.
         if (screen.currentBet >= screen.minBet && screen.currentBet < screen.maxBet) {
            screen.currentBet = screen.currentBet + screen.betStep;
         } else if (screen.machine.getBalance() + screen.machine.pendingWin > screen.minBet) {
            screen.currentBet = screen.minBet;
         } else {
            screen.currentBet = (int) (screen.machine.getBalance() + screen.machine.pendingWin);
         }

         screen.updateJackpotLabels();
         screen.betResultText.setText(String.valueOf(screen.currentBet));
         screen.betOneButton.setText(new StringBuilder().append("BET\n\n").append(String.valueOf(screen.currentBet)).toString());

      }
      // Runs in debug mode too.
      screen.updateButtonVisibility(0);

   }


}
