/*
 * Keeps a credits label in step with a transfer-amount seek bar and formats the value through
 * TransferCash.formatAmount. It works on the bar given to its constructor, so it must be the
 * listener of that same bar. When the user lets go, the amount is raised to at least 1000 and cut
 * to whole thousands.
 */
package app.poker;

import android.widget.SeekBar;
import android.widget.TextView;

import com.eb.poker2.TransferCash;

public class CashSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBar seekBar;
    public final TextView txtText;
    public final TransferCash cash;


    public CashSeekBarListener(TransferCash cash, SeekBar seekBar1, TextView credits) {
        this.cash = cash;
        seekBar = seekBar1;
        txtText = credits;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar1, int progress, boolean fromUser) {
        // Also fires for programmatic setProgress calls, so the label follows the snapping below.
        txtText.setText(String.valueOf(TransferCash.formatAmount(cash,progress)));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar1) {
        // Snap the progress to whole thousands
        seekBar.setProgress(Math.round((seekBar.getProgress())/1000)*1000);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar1) {
        if(seekBar.getProgress()<1000){
            seekBar.setProgress(1000);

        }
        // Integer division truncates before Math.round sees the value, so 2750 becomes 2000, not
        // 3000.
        seekBar.setProgress(Math.round((seekBar.getProgress())/1000)*1000);
        txtText.setText(String.valueOf(TransferCash.formatAmount(cash,seekBar1.getProgress())));

    }
}
