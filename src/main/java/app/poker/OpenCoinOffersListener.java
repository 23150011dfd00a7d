/*
 * Click handler on the super-bonus screen that opens Activity_coins_offers. The intent is built
 * from the application context and carries FLAG_ACTIVITY_NEW_TASK before the screen starts it.
 */
package app.poker;

import android.content.Intent;
import android.view.View;

import com.eb.poker2.Activity_coins_offers;
import com.eb.poker2.PlaySuperBonus;

public class OpenCoinOffersListener implements View.OnClickListener {
    public final PlaySuperBonus bonus;
    public OpenCoinOffersListener(PlaySuperBonus bonus) { this.bonus = bonus; }
    @Override public void onClick(View v) {
        Intent intent = new Intent(bonus.getApplicationContext(),
                Activity_coins_offers.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        bonus.startActivity(intent);
    }
}
