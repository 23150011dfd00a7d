/*
 * Dialog button handler that reads a friend id from the text field. It opens the transfer dialog
 * for that id, parsed as an integer, only when the field is not empty, and does nothing otherwise.
 */
package app.poker;

import android.content.DialogInterface;
import android.widget.EditText;

import com.eb.poker2.TransferCash;

public class TransferFriendIdListener
        implements DialogInterface.OnClickListener {
    public final TransferCash cash;
    public final EditText text;
    public TransferFriendIdListener(TransferCash cash, EditText text) {
        this.cash = cash;
        this.text = text;
    }
    @Override public void onClick(DialogInterface d, int w) {
        if (!text.getText().toString().isEmpty())
            TransferCash.showTransferDialog(
                    cash, Integer.valueOf(text.getText().toString()));
    }
}
