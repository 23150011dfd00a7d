/*
 * Cash-out button on the main play screen. It calls cashOut(false) when pendingWin plus bankedWin
 * exceed GameConfig.cashoutMin, and otherwise shows a short toast naming that minimum.
 */
package app.poker;

import android.view.View;
import android.widget.Toast;

import com.eb.poker2.Play;

public class CashoutClickListener implements View.OnClickListener {
    public final Play play;

    public CashoutClickListener(Play play) {
        this.play = play;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The check is strictly greater, so credits equal to cashoutMin are refused.
        if (this.play.gameState.pendingWin + this.play.gameState.bankedWin > GameConfig.cashoutMin) {
            this.play.cashOut(false);
            return;
        }
        Toast.makeText(this.play.getBaseContext(), new StringBuilder("Cashout Not Available below ").append(GameConfig.cashoutMin).toString(), Toast.LENGTH_SHORT).show();
    }
}
