/*
 * Dialog button handler on the Play screen that only shows a short "Deposit Canceled" toast and
 * changes no credits or game state.
 */
package app.poker;

import android.content.DialogInterface;
import android.widget.Toast;

import com.eb.poker2.Play;

public class PlayDepositCancelListener
        implements DialogInterface.OnClickListener {
    public final Play play;
    public PlayDepositCancelListener(Play play) { this.play = play; }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(play.getBaseContext(), "Deposit Canceled",
                Toast.LENGTH_SHORT).show();
    }
}
