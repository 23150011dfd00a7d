/*
 * Dialog button handler that calls DisplayOffer.showRewardedAdOrWifiWarning with true for its
 * offer screen and then dismisses the dialog.
 */
package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.DisplayOffer;

public class OfferAcceptListener implements DialogInterface.OnClickListener {
    public final DisplayOffer offer;

    public OfferAcceptListener(DisplayOffer displayOffer) {
        this.offer = displayOffer;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        DisplayOffer.showRewardedAdOrWifiWarning(this.offer, true);
        dialogInterface.dismiss();
    }
}
