/*
 * Cashout button for PlaySuperBonus: it calls requestCashout(false) only when the balance plus the
 * pending win exceeds GameConfig.cashoutMin, and otherwise shows a short toast.
 */
package app.poker;

import android.view.View;
import android.widget.Toast;

import app.util.DebugLog;

import com.eb.poker2.PlaySuperBonus;

public class SuperBonusCashoutClick implements View.OnClickListener {
    public final PlaySuperBonus bonus;

    public SuperBonusCashoutClick(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View v) {
        // The comparison is strict, so with cashoutMin 500 a total of exactly 500 is refused.
        if(bonus.machineState.getBalance()+bonus.machineState.pendingWin>GameConfig.cashoutMin) {
            bonus.requestCashout(false);
        } else Toast.makeText(bonus.getBaseContext(), DebugLog.builder("Cashout Not Available below ").append(GameConfig.cashoutMin).toString(), Toast.LENGTH_SHORT).show();
    }
}
