/*
 * Posts a check to the UI thread: when GameConfig.internetStatus is anything but "ok", it hides
 * the play screen's buttons and shows its connection layout. Nothing here shows the buttons again.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;

public class ConnectionStatusUpdater implements Runnable {

    public final Play play;

    public ConnectionStatusUpdater(Play play) {
        this.play = play;
    }

    @Override
    public void run() {
        play.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                if (!GameConfig.internetStatus.equals("ok")) {
                    play.buttonsLayout.setVisibility(View.GONE);
                    play.connectionLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }


}
