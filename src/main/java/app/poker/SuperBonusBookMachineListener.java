package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;

/**
 * Click listener that passes the held PlaySuperBonus instance to the static
 * PlaySuperBonus.showBookMachineDialog on every click, whichever view was tapped.
 */
public class SuperBonusBookMachineListener implements View.OnClickListener {
    public final PlaySuperBonus bonus;

    public SuperBonusBookMachineListener(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View v) {
        PlaySuperBonus.showBookMachineDialog(bonus);
    }
}
