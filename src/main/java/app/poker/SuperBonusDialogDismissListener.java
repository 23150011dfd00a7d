/*
 * Dialog button handler that calls PlaySuperBonus.claimBonusFrom on the held activity with true
 * and then dismisses the dialog it belongs to.
 */
package app.poker;

import android.content.DialogInterface;

import com.eb.poker2.PlaySuperBonus;

public class SuperBonusDialogDismissListener implements DialogInterface.OnClickListener {
    public final PlaySuperBonus bonus;

    public SuperBonusDialogDismissListener(PlaySuperBonus bonusAct) { bonus = bonusAct; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PlaySuperBonus.claimBonusFrom(bonus, true);
        dialog.dismiss();
    }
}
