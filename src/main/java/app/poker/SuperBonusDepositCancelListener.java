/*
 * Dialog button handler on the super-bonus screen that only shows a short "Deposit Canceled" toast
 * and changes no credits or game state.
 */
package app.poker;

import android.content.DialogInterface;
import android.widget.Toast;

import com.eb.poker2.PlaySuperBonus;

public class SuperBonusDepositCancelListener
        implements DialogInterface.OnClickListener {
    public final PlaySuperBonus bonus;
    public SuperBonusDepositCancelListener(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(bonus.getBaseContext(), "Deposit Canceled",
                Toast.LENGTH_SHORT).show();
    }
}
