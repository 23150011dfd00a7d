/*
 * Dialog button handler for the transfer screen whose click does nothing, so the dialog just
 * closes.
 */
package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.TransferCash;

public class TransferCancelListener
        implements DialogInterface.OnClickListener {
    public final TransferCash cash;
    public TransferCancelListener(TransferCash cash) { this.cash = cash; }
    @Override public void onClick(DialogInterface d, int which) {
        // intentionally empty
    }
}
