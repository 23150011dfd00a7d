/*
 * Click handler for the card at index 2 of the super bonus screen: each click flips its hold flag,
 * plays the hold sound and redraws the hold labels.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class SuperBonusHoldCardClickListener implements View.OnClickListener{
    public final PlaySuperBonus bonus;

    public SuperBonusHoldCardClickListener(PlaySuperBonus bonusAct) { bonus = bonusAct; }


    @Override
    public void onClick(View v) {
        // Outside debug mode the click does nothing, so this handler changes held[2] only while
        // debugMode is set.
        if (bonus.machineState.debugMode) {
            if (bonus.machineState.held[2]) {
                bonus.playSound(R.raw.holdcard, 1, bonus.getApplicationContext());
                bonus.machineState.held[2]= false;
            } else {
                bonus.playSound(R.raw.holdcard, 1, bonus.getApplicationContext());
                bonus.machineState.held[2] = true;
            }

            bonus.updateHoldLabels();
        }
    }
}
