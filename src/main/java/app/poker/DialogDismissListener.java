/*
 * Dialog button handler that makes the game's floating action button visible again and then
 * dismisses the dialog. It ignores which button was pressed, so any button it is attached to acts
 * the same.
 */
package app.poker;

import android.content.DialogInterface;
import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;

public class DialogDismissListener implements DialogInterface.OnClickListener {

    public final PlaySOLDCARRE game;

    @Override
    public void onClick(DialogInterface dialog, int arg2) {
         game.floatingActionButton.setVisibility(View.VISIBLE);
                    dialog.dismiss();
    }

    public DialogDismissListener(PlaySOLDCARRE soldcarre) {
        game = soldcarre;
    }
}
