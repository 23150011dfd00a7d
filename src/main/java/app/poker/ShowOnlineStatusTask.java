/*
 * When GameConfig.internetStatus equals "ok", shows the Play screen's buttons and hides
 * connectionLayout; otherwise both stay as they are. The views are changed inside runOnUiThread,
 * so any thread may run this task.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;

public class ShowOnlineStatusTask implements Runnable {
    public final Play game;

    public ShowOnlineStatusTask(Play play) {
        game = play;
    }

    @Override
    public void run() {
        game.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (GameConfig.internetStatus.equals("ok")) {
                    game.buttonsLayout.setVisibility(View.VISIBLE);
                    game.connectionLayout.setVisibility(View.GONE);
                }
            }
        });
    }
}
