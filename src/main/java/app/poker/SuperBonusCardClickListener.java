/*
 * Click handler that toggles the hold flag of the card at index 3 on the super bonus screen,
 * playing the hold sound and refreshing the hold labels.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class SuperBonusCardClickListener implements View.OnClickListener{
    public final PlaySuperBonus bonus;

    public SuperBonusCardClickListener(PlaySuperBonus bonusAct) { bonus = bonusAct; }


    @Override
    public void onClick(View v) {
        // Only acts in debug mode; otherwise the click is ignored and the hold state is left as it
        // was.
        if (bonus.machineState.debugMode) {
            if (bonus.machineState.held[3]) {
                bonus.playSound(R.raw.holdcard, 1, bonus.getApplicationContext());
                bonus.machineState.held[3] = false;
            } else {
                bonus.playSound(R.raw.holdcard, 1, bonus.getApplicationContext());
                bonus.machineState.held[3] = true;
            }
            bonus.updateHoldLabels();
        }
    }
}
