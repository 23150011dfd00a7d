package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class CardHoldToggle3Listener implements View.OnClickListener {
    public final PlaySOLDCARRE soldCarre;

    public CardHoldToggle3Listener(PlaySOLDCARRE main) {
        this.soldCarre = main;
    }

    @Override
    public void onClick(View view) {
        // Clicks count only while machine.debugMode. Each click toggles the hold of the fourth
        // card (index 3), plays the hold sound and refreshes the hold buttons.
        if (this.soldCarre.machine.debugMode) {
            if (this.soldCarre.machine.held[3]) {
            	this.soldCarre.playSound(R.raw.holdcard, 1,this.soldCarre.getApplicationContext());
                this.soldCarre.machine.held[3] = false;
            } else {
            	this.soldCarre.playSound(R.raw.holdcard, 1,this.soldCarre.getApplicationContext());
                this.soldCarre.machine.held[3] = true;
            }
            this.soldCarre.updateHoldButtons();
        }
    }
}
