/*
 * Click listener that flips the held flag of card 0 in soldcarre.machine, plays the hold sound and
 * then calls updateHoldButtons, which sees the new flag value.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class CardHoldToggle0Listener implements View.OnClickListener {
    public final PlaySOLDCARRE soldcarre;

    public CardHoldToggle0Listener(PlaySOLDCARRE soldcarre) {
        this.soldcarre = soldcarre;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing unless machine.debugMode is true; both branches play the same sound
        // before flipping the flag.
        if (soldcarre.machine.debugMode) {
            if (soldcarre.machine.held[0]) {
                soldcarre.playSound(R.raw.holdcard, 1, soldcarre.getApplicationContext());
                soldcarre.machine.held[0] = false;
            } else {
                soldcarre.playSound(R.raw.holdcard, 1, soldcarre.getApplicationContext());
                soldcarre.machine.held[0] = true;
            }
            soldcarre.updateHoldButtons();
        }
    }
}
