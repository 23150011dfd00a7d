/*
 * Dialog click handler that, for any button, calls PlaySOLDCARRE.showRewardVideoFrom with the
 * table and true, then dismisses the dialog.
 */
package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.PlaySOLDCARRE;

public class ConfirmDialogListener implements DialogInterface.OnClickListener{

    public final PlaySOLDCARRE table;

    public ConfirmDialogListener(PlaySOLDCARRE table){
        this.table = table;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaySOLDCARRE.showRewardVideoFrom(table,true);

        dialog.dismiss();

    }
}
