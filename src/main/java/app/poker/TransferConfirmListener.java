/*
 * Confirm handler for the transfer amount dialog. It parses the entered text. An amount above
 * GameConfig.netCredits, or of zero, puts netCredits into the field instead of sending. Any other
 * amount goes to startTransfer as "transfer" with the target user id.
 */
package app.poker;

import android.content.DialogInterface;
import android.widget.EditText;

import com.eb.poker2.TransferCash;

public class TransferConfirmListener
        implements DialogInterface.OnClickListener {
    public final TransferCash cash;
    public final EditText text;
    public final int toUid;
    public TransferConfirmListener(TransferCash cash, EditText text, int toUid) {
        this.cash = cash;
        this.text = text;
        this.toUid = toUid;
    }
    @Override
    public void onClick(DialogInterface d, int w) {
        // For example, netCredits 5000 and the text "7000" set the field to "5000" and start no
        // transfer.
        if (Long.valueOf(text.getText().toString()) > GameConfig.netCredits
                || Integer.valueOf(text.getText().toString()) == 0)
            text.setText(String.valueOf(GameConfig.netCredits));
        else
            TransferCash.startTransfer(cash, "transfer", toUid,
                    Integer.valueOf(text.getText().toString()));
    }
}
