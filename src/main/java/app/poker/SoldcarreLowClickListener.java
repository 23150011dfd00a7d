/*
 * Click handler for the low choice on the PlaySOLDCARRE screen. It sets stage 5, plays a button
 * sound, stores the low string as the hand's last message, sets doubleCount to maxDoubles and
 * clears halfUsed. Only after that does it call playHand with "l".
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class SoldcarreLowClickListener implements View.OnClickListener {
    public final PlaySOLDCARRE soldcarre;
    public SoldcarreLowClickListener(PlaySOLDCARRE soldcarre) { this.soldcarre = soldcarre; }
    @Override public void onClick(View view) {
        soldcarre.gameStage = 5;
        soldcarre.playSound(R.raw.pokerbutton4, 1,
                soldcarre.getApplicationContext());
        soldcarre.hand.lastMessage = soldcarre.getString(R.string.low);
        soldcarre.hand.doubleCount = soldcarre.hand.maxDoubles;
        soldcarre.halfUsed = false;
        soldcarre.playHand("l");
    }
}
