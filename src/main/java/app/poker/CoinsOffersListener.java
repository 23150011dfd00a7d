/*
 * Opens the Activity_coins_offers screen from PlaySOLDCARRE when the bound view is clicked.
 */
package app.poker;

import android.content.Intent;
import android.view.View;

import com.eb.poker2.Activity_coins_offers;
import com.eb.poker2.PlaySOLDCARRE;

public class CoinsOffersListener implements View.OnClickListener {
    public final PlaySOLDCARRE game;

    public CoinsOffersListener(PlaySOLDCARRE game) {
        this.game = game;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(game.getApplicationContext(), Activity_coins_offers.class);
        // The flag lets Android start the offers screen in a new task if none exists for it.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        game.startActivity(i);
    }
}
