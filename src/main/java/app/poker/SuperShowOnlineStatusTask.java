/*
 * When GameConfig.internetStatus equals "ok", shows a PlaySuperBonus screen's buttons and hides
 * connLayout; otherwise both stay as they are. The work is posted through runOnUiThread, so any
 * thread may run this task.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.PlaySuperBonus;

public class SuperShowOnlineStatusTask implements Runnable {
    public final PlaySuperBonus game;

    public SuperShowOnlineStatusTask(PlaySuperBonus play){
        game = play;
    }

    @Override
    public void run() {
        game.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        if(GameConfig.internetStatus.equals("ok")){
            game.buttonsLayout.setVisibility(View.VISIBLE);
            game.connLayout.setVisibility(View.GONE);
        }
            }
        });
    }
}
