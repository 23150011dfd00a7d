package app.poker;

import android.content.DialogInterface;

/**
 * "Yes" on the Book Machine dialog: books this machine for the player from now on and discards
 * the current hand on the machine's own engine and table.
 */
public class BookMachineConfirmListener implements DialogInterface.OnClickListener {
    public final Runnable discardHand;

    public BookMachineConfirmListener(Runnable discardHand) {
        this.discardHand = discardHand;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameConfig.bookingId = Integer.parseInt(GameConfig.handCode);
        GameConfig.bookingTime = (int) (System.currentTimeMillis() / 1000L);
        discardHand.run();
    }
}
