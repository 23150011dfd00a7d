package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;

/**
 * Every click opens the booking dialog for the owning screen.
 */
public class SuperBonusClickListener implements View.OnClickListener {
    public final PlaySuperBonus bonus;

    public SuperBonusClickListener(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View v) {
        PlaySuperBonus.showBookMachineDialog(bonus);
    }
}
