package app.poker;

import android.content.DialogInterface;
import android.widget.Toast;

import com.eb.poker2.PlaySOLDCARRE;

public class SoldcarreDepositCancelListener implements DialogInterface.OnClickListener {
    public final PlaySOLDCARRE soldcarre;

    public SoldcarreDepositCancelListener(PlaySOLDCARRE playSOLDCARRE) {
        this.soldcarre = playSOLDCARRE;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        // Only a short toast is shown. No balance or server state
        // changes here.
        Toast.makeText(this.soldcarre.getBaseContext(), "Deposit Canceled", Toast.LENGTH_SHORT).show();
    }
}
