/*
 * Dialog button handler on the PlaySOLDCARRE screen that ends the whole process with
 * System.exit(0), whatever button is pressed.
 */
package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.PlaySOLDCARRE;

public class SoldcarreExitListener
        implements DialogInterface.OnClickListener {
    public final PlaySOLDCARRE soldcarre;
    public SoldcarreExitListener(PlaySOLDCARRE soldcarre) {
        this.soldcarre = soldcarre;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        System.exit(0);
    }
}
