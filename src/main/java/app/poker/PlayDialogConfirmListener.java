/*
 * Dialog button handler that calls Play.claimBonus on the held Play activity with true, then
 * dismisses the dialog that was clicked.
 */
package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.Play;

public class PlayDialogConfirmListener implements DialogInterface.OnClickListener {
    public final Play play;

    public PlayDialogConfirmListener(Play playAct) { play = playAct; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Play.claimBonus(play, true);
        dialog.dismiss();
    }
}
