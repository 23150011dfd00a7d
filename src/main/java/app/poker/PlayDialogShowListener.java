/*
 * Dialog button handler that makes the held Play activity's info panel visible and then dismisses
 * the dialog whose button was pressed.
 */
package app.poker;

import android.content.DialogInterface;
import android.view.View;

import com.eb.poker2.Play;

public class PlayDialogShowListener implements DialogInterface.OnClickListener {
    public final Play play;

    public PlayDialogShowListener(Play playAct) { play = playAct; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        play.infoPanel.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
