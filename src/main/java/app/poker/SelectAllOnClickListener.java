/*
 * Selects the whole text of the given field on each click, so typing replaces the value instead of
 * adding to it.
 */
package app.poker;

import android.view.View;
import android.widget.EditText;

import com.eb.poker2.TransferCash;

public class SelectAllOnClickListener implements View.OnClickListener {
   public final EditText editText;
   public final TransferCash cash;

   public SelectAllOnClickListener(TransferCash cash, EditText text) {
      this.cash = cash;
      this.editText = text;
   }

   @Override
   public void onClick(View v) {
      editText.selectAll();
   }
}
