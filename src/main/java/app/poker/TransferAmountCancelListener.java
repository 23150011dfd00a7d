/*
 * Handles a dialog button on the TransferCash screen by showing a "Transfer Canceled" toast. It
 * changes no state; an AlertDialog button closes its dialog by itself.
 */
package app.poker;

import android.content.DialogInterface;
import android.widget.Toast;

import com.eb.poker2.TransferCash;

public class TransferAmountCancelListener implements DialogInterface.OnClickListener {

    public final TransferCash cash;
    public TransferAmountCancelListener(TransferCash cash){
        this.cash=cash;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Toast.makeText(cash.getBaseContext(), "Transfer Canceled", Toast.LENGTH_SHORT).show();
    }

}
