/*
 * Click handler that flips table.machine.held[4] and plays the hold sound, then redraws the hold
 * buttons, but only while table.machine.debugMode is true; otherwise a click changes nothing.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class CardHoldToggle4Listener implements View.OnClickListener{

    public final PlaySOLDCARRE table;

    public CardHoldToggle4Listener(PlaySOLDCARRE table){
        this.table = table;
    }

    @Override
    public void onClick(View v) {
        // toggles the hold on the fifth card
        if (table.machine.debugMode){
            if (table.machine.held[4])
            {
                table.playSound(R.raw.holdcard, 1, table.getApplicationContext());
                table.machine.held[4] = false;
            } else
            {
                table.playSound(R.raw.holdcard, 1, table.getApplicationContext());
                table.machine.held[4] = true;
            }
            // The refresh comes after either branch, so the buttons show the new held[4] value.
            table.updateHoldButtons();
        }
    }
}
