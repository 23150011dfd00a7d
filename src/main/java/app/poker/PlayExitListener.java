/*
 * Ends the whole process with System.exit(0) when a dialog button on the Play screen is pressed.
 */
package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.Play;

public class PlayExitListener implements DialogInterface.OnClickListener {
    public final Play game;

    public PlayExitListener(Play game) {
        this.game = game;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        System.exit(0);
    }
}
