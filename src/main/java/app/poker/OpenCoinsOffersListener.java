/*
 * Click handler that opens Activity_coins_offers from the Play screen. The intent is built on the
 * application context and launched with FLAG_ACTIVITY_NEW_TASK.
 */
package app.poker;

import android.content.Intent;
import android.view.View;

import com.eb.poker2.Activity_coins_offers;
import com.eb.poker2.Play;

public class OpenCoinsOffersListener implements View.OnClickListener {
    public final Play play;

    public OpenCoinsOffersListener(Play play) {
        this.play = play;
    }

    @Override
    public void onClick(View v) {
        Intent myIntent = new Intent(play.getApplicationContext(), Activity_coins_offers.class);
                    myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    play.startActivity(myIntent);
    }
}
