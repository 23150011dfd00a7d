/*
 * Confirms a collect dialog on the bonus screen. The seek bar's progress moves from
 * GameConfig.netCredits into the machine balance, and pending cash is settled and cleared. The new
 * balance is then reported with a "sendHandResults" request, and the credit labels, the net-credit
 * labels, the buttons and a toast are refreshed.
 */
package app.poker;

import android.content.DialogInterface;
import android.widget.SeekBar;
import android.widget.Toast;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class CollectDialogListener implements DialogInterface.OnClickListener {
   public final PlaySuperBonus bonusScreen;
   public final SeekBar seekBar;

   public CollectDialogListener(PlaySuperBonus bonus, SeekBar bar) {
      this.bonusScreen = bonus;
      this.seekBar = bar;

   }

   @Override
   public void onClick(DialogInterface dialog, int which) {

      PlaySuperBonus.playSoundFrom(bonusScreen, R.raw.collectchips, 1, bonusScreen.getApplicationContext());
      // The same progress value is subtracted here and added to the balance on the next line: with
      // netCredits 500, balance 100 and progress 200, both become 300.
      GameConfig.netCredits -= seekBar.getProgress();
      bonusScreen.machineState.setBalance(bonusScreen.machineState.getBalance() + seekBar.getProgress());
      // pendingCash goes to settleReward before it is zeroed, and credits is copied only
      // afterwards, so it holds the settled balance.
      bonusScreen.machineState.settleReward(GameConfig.pendingCash);
      GameConfig.pendingCash = 0;
      GameConfig.credits = bonusScreen.machineState.getBalance();


      bonusScreen.machineState.getBalance();
      PlaySuperBonus.sendRequestFrom(bonusScreen, "sendHandResults", true, 6, bonusScreen.machineState.getBalance(), 0, 0, 0, -1, -1, -1, -1, -1,
         bonusScreen.handState, bonusScreen.machineState.fullHouseBonus, bonusScreen.machineState.dealCount);
      bonusScreen.animateText(bonusScreen.machineState.getBalance(), 2000, bonusScreen.creditText);
      bonusScreen.netCreditsText.setText(String.valueOf(GameConfig.netCredits));
      bonusScreen.scheduleButtons(2000);
      bonusScreen.betOneButton.setEnabled(true);
      ServerClient client2 = new ServerClient();
      String clientReturn2 = client2.fetchLeaderboard("getrank", GameConfig.getUsername(bonusScreen.debugTag));
      String clientResult2 = clientReturn2.trim();
      GameConfig.pendingCash = 0;

      String displayText = new StringBuilder().append("Credits: ").append(bonusScreen.machineState.getBalance()).append("\n").append(bonusScreen.getResources()
         .getString(R.string.goodluck)).toString();
      // The bonus credits line is added only when pendingWin is above zero; otherwise the toast
      // shows only credits and the good-luck text.
      if (bonusScreen.machineState.pendingWin > 0) {
         displayText = new StringBuilder().append("Credits: ").append(bonusScreen.machineState.getBalance()).append("\n")
            .append("Bonus Credits: ").append(bonusScreen.machineState.pendingWin).append("\n")
            .append(bonusScreen.getResources().getString(R.string.goodluck)).toString();
      }
      Toast.makeText(bonusScreen.getBaseContext(), displayText, Toast.LENGTH_LONG).show();


   }


}
