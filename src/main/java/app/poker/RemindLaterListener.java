package app.poker;

import android.app.Dialog;
import android.view.View;

/**
 * "Remind me later" on the rate dialog: closes it; the launch count keeps growing, so it comes back.
 */
public final class RemindLaterListener implements View.OnClickListener {
   public final Dialog dialog;

   public RemindLaterListener(Dialog dialog) {
      this.dialog = dialog;
   }

   public void onClick(View v) {
      this.dialog.dismiss();
   }
}
