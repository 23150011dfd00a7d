package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.PlaySuperBonus;

/**
 * "Yes" on the Book Machine dialog: books this machine for the player from now on and discards
 * the current hand.
 */
public class BookMachineConfirmListener implements DialogInterface.OnClickListener {
    public final PlaySuperBonus bonus;

    public BookMachineConfirmListener(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        GameConfig.bookingId = Integer.parseInt(GameConfig.handCode);
        GameConfig.bookingTime = (int) (System.currentTimeMillis() / 1000L);
        bonus.machineState.reset();
        bonus.resetHand();
        bonus.handState = 0;
        bonus.scheduleButtons(0);
    }
}
