/*
 * Stops the transfer screen's credits field from staying empty by writing "0" into it whenever it
 * is cleared, and logs the text length after each change.
 */
package app.poker;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.eb.poker2.TransferCash;

public class CreditsTextWatcher implements TextWatcher {
   public final EditText editText;
   public final TransferCash cash;

   public CreditsTextWatcher(TransferCash cash, EditText text) {
      this.cash = cash;
      this.editText = text;
   }

   @Override
   public void afterTextChanged(Editable s) {

      if (editText.getText().length() == 0) {
         // setText runs this watcher again, but the field then holds one character, so the empty
         // branch is not re-entered. Selecting the "0" lets the next keystroke replace it.
         editText.setText(0 + "");

         if (editText.getText().toString().equals("0")) {
            editText.selectAll();
         }
      }
      Log.d("etSCredits", new StringBuilder().append(" ").append(editText.getText().length()).toString());


   }

   @Override
   public void beforeTextChanged(CharSequence s, int start,
                                 int count, int after) {


   }

   @Override
   public void onTextChanged(CharSequence s, int start,
                             int before, int count) {
   }

}
