/*
 * Switches a PlaySuperBonus screen to its connection panel and hides the button row whenever
 * GameConfig.internetStatus is anything but "ok". The views are changed inside runOnUiThread, so
 * any thread may run this task.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;

public class ShowOfflineStatusTask implements Runnable {
    public final PlaySuperBonus game;

    public ShowOfflineStatusTask(PlaySuperBonus play) {
        game = play;
    }

    @Override
    public void run() {
        game.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!GameConfig.internetStatus.equals("ok")) {
                    game.buttonsLayout.setVisibility(View.GONE);
                    game.connLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
