/*
 * Checks the shared GameConfig.internetStatus on the UI thread; when it is "ok", buttonsLayout is
 * shown and connectionLayout hidden.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySOLDCARRE;

public class ConnectionVisibilityRunnable implements Runnable {
    public final PlaySOLDCARRE soldcarre;

    public ConnectionVisibilityRunnable(PlaySOLDCARRE soldcarre) {
        this.soldcarre = soldcarre;
    }

    @Override
    public void run() {
        soldcarre.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any other status leaves both layouts as they are; ConnectionStatusRunnable
                // handles that case.
                if(GameConfig.internetStatus.equals("ok")){
                    soldcarre.buttonsLayout.setVisibility(View.VISIBLE);
                    soldcarre.connectionLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
