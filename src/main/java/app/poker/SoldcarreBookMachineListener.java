/*
 * Book-machine button handler for the PlaySOLDCARRE screen: every click passes the owning screen
 * to the static PlaySOLDCARRE.showBookMachineDialog.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;

public class SoldcarreBookMachineListener implements View.OnClickListener {
    public final PlaySOLDCARRE game;

    public SoldcarreBookMachineListener(PlaySOLDCARRE pokerActivity) {
        game = pokerActivity;
    }

    @Override
    public void onClick(View view) {
        PlaySOLDCARRE.showBookMachineDialog(game);
    }

}
