/*
 * Checks the shared GameConfig.internetStatus on the UI thread; any value other than "ok" hides
 * buttonsLayout and shows connectionLayout.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;

public class ConnectionStatusRunnable implements Runnable {
    public final PlaySOLDCARRE soldcarre;

    public ConnectionStatusRunnable(PlaySOLDCARRE soldcarre) {
        this.soldcarre = soldcarre;
    }

    @Override
    public void run() {
        // The view changes go through runOnUiThread, so this runnable may itself be run from any
        // thread.
        soldcarre.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!GameConfig.internetStatus.equals("ok")){
                    soldcarre.buttonsLayout.setVisibility(View.GONE);
                    soldcarre.connectionLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
