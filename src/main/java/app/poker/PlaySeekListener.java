/*
 * Keeps the Play screen's amount slider between 10000 and GameConfig.netCredits and writes the
 * formatted amount into the label. It rounds the slider to whole thousands when a touch starts and
 * when it stops. Each setProgress call made here that changes the value re-enters
 * onProgressChanged, so every value is checked against the range.
 */
package app.poker;

import android.widget.SeekBar;
import android.widget.TextView;

import com.eb.poker2.Play;

public class PlaySeekListener
        implements SeekBar.OnSeekBarChangeListener {
    public final Play play;
    public final SeekBar seekBar;
    public final TextView label;

    public PlaySeekListener(final Play play, SeekBar seekBar, TextView label) {
        this.play = play;
        this.seekBar = seekBar;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress,
            boolean fromUser) {
        String amount;
        // If netCredits is under 10000, no progress can pass both bounds, so the else branch runs
        // on every change.
        if (bar.getProgress() >= 10000
                && bar.getProgress() <= GameConfig.netCredits) {
            // Formats the progress argument, which equals bar.getProgress() here, through
            // Play.formatAmount.
            amount = Play.formatAmount(play, progress);
        } else {
            // Out of range: snap back to the minimum of 10000
            bar.setProgress(10000);
            amount = Play.formatAmount(play, bar.getProgress());
        }
        label.setText(String.valueOf(amount));
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // Rounds to the nearest whole 1000. For example, 12750 becomes 13000.
        seekBar.setProgress(Math.round(seekBar.getProgress() / 1000f) * 1000);
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        // Rounding again on release means the value left in the slider, and shown in the label
        // below, is a whole thousand.
        seekBar.setProgress(Math.round(seekBar.getProgress() / 1000f) * 1000);
        label.setText(String.valueOf(Play.formatAmount(play, bar.getProgress())));
    }
}
