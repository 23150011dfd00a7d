package app.poker;

import android.widget.SeekBar;
import android.widget.TextView;

import com.eb.poker2.PlaySuperBonus;

/**
 * Seek bar change listener for the chip amount slider in the super bonus
 * screen. Resets the slider to 10 000 chips when it leaves the range between
 * 10 000 and the player's current balance and formats the progress using
 * {@link PlaySuperBonus#formatFrom(PlaySuperBonus, long)}.
 */
public class SuperBonusSeekListener
        implements SeekBar.OnSeekBarChangeListener {
    public final PlaySuperBonus bonus;
    public final SeekBar bar;
    public final TextView label;
    public SuperBonusSeekListener(PlaySuperBonus bonus, SeekBar bar, TextView label) {
        this.bonus = bonus;
        this.bar = bar;
        this.label = label;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        String amount;
        // With a balance under 10 000, no progress passes this check, so the slider stays at its
        // maximum, the whole balance. Resetting the progress fires this callback once more.
        if (seekBar.getProgress() >= 10_000
                && seekBar.getProgress() <= GameConfig.netCredits) {
            amount = PlaySuperBonus.formatFrom(bonus, progress);
        } else {
            seekBar.setProgress(10_000);
            amount = PlaySuperBonus.formatFrom(bonus, seekBar.getProgress());
        }
        label.setText(String.valueOf(amount));
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Touch start and stop round to the nearest whole 1 000. For example, 12 750 becomes
        // 13 000.
        bar.setProgress(Math.round(bar.getProgress() / 1_000f) * 1_000);
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        bar.setProgress(Math.round(bar.getProgress() / 1_000f) * 1_000);
        // Read after rounding so the label shows the rounded amount.
        label.setText(String.valueOf(
                PlaySuperBonus.formatFrom(bonus, seekBar.getProgress())));
    }
}
