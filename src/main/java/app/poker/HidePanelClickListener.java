/*
 * Hides the info panel, sets GameConfig.stage to 1 and calls showRewardVideo(false) on the play
 * screen.
 */
package app.poker;

import android.view.View;

import com.eb.poker2.Play;

public class HidePanelClickListener implements View.OnClickListener {
    public final Play play;

    public HidePanelClickListener(Play play) {
        this.play = play;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // GameConfig.stage records the hidden state.
        this.play.infoPanel.setVisibility(View.GONE);
        GameConfig.stage = 1;
        this.play.showRewardVideo(false);
    }
}
