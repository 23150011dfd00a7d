/*
 * Opens the app store listing for the package named in a market URI, then dismisses the dialog
 * that holds the button.
 */
package app.poker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class MarketLinkListener implements View.OnClickListener {
   public final Context context;
   public final Dialog dialog;

   public MarketLinkListener(Context context, Dialog dialog) {
      this.context = context;
      this.dialog = dialog;
   }

   public void onClick(View v) {
      this.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.eb.poker")));
      // The dialog is closed only after startActivity has returned.
      this.dialog.dismiss();
   }
}
