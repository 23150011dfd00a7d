package app.poker;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

/**
 * "No, thanks" on the rate dialog: stores "dontshowagain", which the login screen reads before it
 * counts launches, then closes the dialog.
 */
public final class NoThanksListener implements View.OnClickListener {
   public final SharedPreferences.Editor editor;
   public final Dialog dialog;

   public NoThanksListener(SharedPreferences.Editor editor, Dialog dialog) {
      this.editor = editor;
      this.dialog = dialog;
   }

   public void onClick(View v) {
      this.editor.putBoolean("dontshowagain", true);
      this.editor.commit();
      this.dialog.dismiss();
   }
}
