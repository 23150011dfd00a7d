/*
 * Close handler for PlaySuperBonus that hides the floating button, sets the global
 * GameConfig.stage to 1 and then calls claimBonus(false).
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;

public class SuperBonusCloseClick implements View.OnClickListener {

    public final PlaySuperBonus bonus;

    public SuperBonusCloseClick(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View v) {
        bonus.floatingButton.setVisibility(View.GONE);
        GameConfig.stage=1;
        bonus.claimBonus(false);
    }
}
