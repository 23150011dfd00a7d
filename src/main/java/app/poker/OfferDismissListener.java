/*
 * Dialog button handler that only dismisses the dialog and does not touch its DisplayOffer screen.
 */
package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.DisplayOffer;

public class OfferDismissListener implements DialogInterface.OnClickListener {
    public final DisplayOffer offer;

    public OfferDismissListener(DisplayOffer displayOffer) {
        this.offer = displayOffer;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
