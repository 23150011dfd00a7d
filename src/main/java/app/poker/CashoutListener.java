/*
 * Handles the cashout button: if balance plus pending win is above GameConfig.cashoutMin, it opens
 * the cashout prompt; otherwise it shows a short toast naming the minimum.
 */
package app.poker;

import android.view.View;
import android.widget.Toast;

import com.eb.poker2.PlaySOLDCARRE;

public class CashoutListener implements View.OnClickListener {
   public final PlaySOLDCARRE screen;

   public CashoutListener(PlaySOLDCARRE screen) {
      this.screen = screen;
   }

   @Override
   public void onClick(View v) {
      // The test is strict: with cashoutMin 100, a balance of 60 plus a pending win of 40 totals
      // 100 and still gets the toast.
      if (screen.machine.getBalance() + screen.machine.pendingWin > GameConfig.cashoutMin) {

         screen.cashOutPrompt(false);
      } else {
         Toast.makeText(screen.getBaseContext(), new StringBuilder().append("Cashout Not Available below ").append(GameConfig.cashoutMin).toString(), Toast.LENGTH_SHORT).show();

      }

   }


}
