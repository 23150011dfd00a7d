/*
 * Keeps a bet seek bar on the PlaySOLDCARRE screen between 10000 and GameConfig.netCredits and
 * snaps it to whole thousands. The chosen value is shown in a label as formatted credits. Each
 * progress change checks the range, while touch start and touch stop do the rounding.
 */
package app.poker;

import android.widget.SeekBar;
import android.widget.TextView;

import com.eb.poker2.PlaySOLDCARRE;

public class BetSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PlaySOLDCARRE game;
    public final SeekBar bar;
    public final TextView label;

    public BetSeekBarListener(PlaySOLDCARRE game, SeekBar bar, TextView label) {
        this.game = game;
        this.bar = bar;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // For example, with netCredits of 8000 every progress value fails one bound or the other,
        // so the bar is always reset to 10000.
        int minCoins = 10000;
        long bonusCoins = GameConfig.netCredits;
        // out of range values fall back to the minimum
        if (seekBar.getProgress() < minCoins || seekBar.getProgress() > bonusCoins) {
            seekBar.setProgress(minCoins);
            this.label.setText(String.valueOf(PlaySOLDCARRE.formatCreditsFrom(this.game, seekBar.getProgress())));
        } else {
            this.label.setText(String.valueOf(PlaySOLDCARRE.formatCreditsFrom(this.game, progress)));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Rounds to the nearest whole 1000, so 12750 becomes 13000.
        this.bar.setProgress(Math.round(this.bar.getProgress() / 1000f) * 1000);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar is rounded before the label reads it, so the label shows the snapped value; for
        // example, 12400 shows as 12000.
        this.bar.setProgress(Math.round(this.bar.getProgress() / 1000f) * 1000);
        this.label.setText(String.valueOf(PlaySOLDCARRE.formatCreditsFrom(this.game, seekBar.getProgress())));
    }
}
