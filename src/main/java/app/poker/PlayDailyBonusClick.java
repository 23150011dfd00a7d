/*
 * Handles the deposit tap on the Play screen by reading the activity's gameState and static
 * GameConfig fields at tap time, then branching on GameConfig.bonusStep. A positive step hands off
 * to the DailyBonus activity. Otherwise a credit-selection dialog is inflated, its slider range is
 * derived from GameConfig.netCredits, and that one SeekBar is shared by PlaySeekListener, which
 * also gets the creditsS text view, and by PlayCashoutListener on the OK button.
 */
package app.poker;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.util.DebugLog;

import com.eb.poker2.DailyBonus;
import com.eb.poker2.Play;
import com.eb.poker2.R;

/**
 * Deposit button handler. It refuses when the combined win is nonzero and no more than
 * GameConfig.spare. Otherwise it opens the DailyBonus screen or builds the credit-selection dialog.
 */
public class PlayDailyBonusClick implements View.OnClickListener {
    public final Play activity;

    public PlayDailyBonusClick(final Play activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The phase is set to 9 before the check, so it changes even when the deposit is refused
        // below.
        activity.gamePhase = 9;
        // Logs cashoutMin inside the message text and spare as the logged value, under the tag
        // DAILYBONUS.
        DebugLog.log(DebugLog.builder(" cashout "+ GameConfig.cashoutMin + " deposit "), GameConfig.spare, "DAILYBONUS");
        // Refuses any nonzero combined win up to and including spare, negative sums too. With
        // spare 100, a sum of 50 is refused, while 0 or 150 goes on.
        if((activity.gameState.pendingWin+activity.gameState.bankedWin)<=GameConfig.spare&&(activity.gameState.pendingWin+activity.gameState.bankedWin)!=0) {
            activity.playSound(R.raw.youloose,1,activity.getApplicationContext());
            Toast.makeText(activity.getBaseContext(),
                    DebugLog.builder("Deposit Not Available ").append(GameConfig.spare).toString(), Toast.LENGTH_SHORT).show();
        } else {
            DebugLog.log(DebugLog.builder(" "), GameConfig.bonusStep, "DBSCOUNT");
            // A positive bonusStep skips the dialog entirely and only launches DailyBonus, with
            // FLAG_ACTIVITY_NEW_TASK asking Android to start it as a new task.
            if(GameConfig.bonusStep>0){
                Intent intent = new Intent(activity.getApplicationContext(),
                        DailyBonus.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            } else{
                // Inflated with a null parent because the AlertDialog takes ownership of the view
                // through setView further down.
                final View da = activity.getLayoutInflater()
                        .inflate(R.layout.creditsselect,null);

                da.setBackgroundResource(
                        R.drawable.scorebackgroundinverted);

                final TextView creditsA = (TextView) da
                        .findViewById(R.id.txtACredits);
                final TextView creditsS = (TextView) da
                        .findViewById(R.id.txtSCredits);
                final TextView txtACLabel=(TextView) da
                        .findViewById(R.id.tvlblACredits);
                final TextView txtSCLabel=(TextView) da
                        .findViewById(R.id.tvlblScredit);
                final TextView txtNotice=(TextView) da
                        .findViewById(R.id.tvlblNotice);
                final TextView lblDailyBonus=(TextView) da
                        .findViewById(R.id.tvDailyBonuslbl);
                final TextView txtDailyBonus=(TextView) da
                        .findViewById(R.id.tvDailyBonusAmount);
                // Shows pendingCash unformatted, unlike the credit fields, which go through
                // formatNumber.
                txtDailyBonus.setText(String.valueOf(GameConfig.pendingCash));
                final SeekBar seekBar=(SeekBar) da
                        .findViewById(R.id.seekBar);
                final Button btnBuyCoins=(Button)da
                        .findViewById(R.id.btnBuyCoins);
                // The slider stays disabled unless one of the netCredits ranges below enables it.
                seekBar.setEnabled(false);
                creditsA.setTypeface(activity.typeface);
                creditsS.setTypeface(activity.typeface);
                txtACLabel.setTypeface(activity.typeface);
                txtSCLabel.setTypeface(activity.typeface);
                txtNotice.setTypeface(activity.typeface);
                creditsA.setTextSize(14);
                creditsS.setTextSize(14);
                txtACLabel.setTextSize(11);
                txtSCLabel.setTextSize(11);
                txtNotice.setTextSize(9);
                btnBuyCoins.setOnClickListener(new OpenCoinsOffersListener(activity));
                // Sends a requestlogin call through the activity while the dialog is being built,
                // with every numeric argument zero.
                activity.connectAndSend("requestlogin", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                seekBar.setEnabled(false);
                creditsA.setText(String
                        .valueOf(activity.formatNumber(GameConfig.netCredits)));

                // These defaults survive when netCredits is zero or negative, leaving enable false
                // and the slider at 0 of 0.
                int max=0,progress=0;
                boolean enable=false;
                // Slider range: the whole credits below 10000, the whole credits starting at 10000 up to 50000,
                // above 50000 the max is 50000 minus the pending win.
                if(GameConfig.netCredits>0 && GameConfig.netCredits<10000){
                    // For example, netCredits 3500 gives max 3500 and progress 3500, so the slider
                    // starts full; the cast narrows netCredits to int.
                    max = (int) GameConfig.netCredits;
                    progress =  (int) GameConfig.netCredits;
                    enable=true;
                } else if(GameConfig.netCredits>=10000 && GameConfig.netCredits <=50000){
                    max = (int) GameConfig.netCredits;
                    // For example, netCredits 20000 gives max 20000 with the starting position
                    // fixed at 10000.
                    progress = 10000;
                    enable=true;
                }
                else if(GameConfig.netCredits>50000){
                    // For example, netCredits 60000 and pendingWin 5000 give max 45000 and
                    // progress 10000; a pendingWin above 50000 would make max negative.
                    max = (int) (50000-activity.gameState.pendingWin);
                    progress = 10000;
                    enable=true;
                }

                // Only the three positive-credit branches set enable, so creditsS gets text only
                // here.
                if(enable){
                    seekBar.setEnabled(true);
                    seekBar.setProgress(progress);
                    seekBar.setMax(max);
                    creditsS.setText(String.valueOf(activity.formatNumber(progress)));
                }else{
                    // Reached only when netCredits is at most zero; the slider stays disabled and
                    // creditsS is left as the layout defines it.
                    creditsA.setText(String
                            .valueOf(activity.formatNumber(GameConfig.netCredits)));
                    creditsA.setText(String
                            .valueOf(activity.formatNumber(GameConfig.netCredits)));
                    seekBar.setProgress(progress);
                    seekBar.setMax(max);
                    seekBar.refreshDrawableState();
                }
                seekBar.setOnSeekBarChangeListener(new PlaySeekListener(activity,seekBar,creditsS));

                AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(
                        activity);
                dialogbuilder.setView(da);
                // Non-cancelable, so the back key cannot dismiss it; only the Cancel or OK buttons
                // close the dialog.
                dialogbuilder.setCancelable(false);
                dialogbuilder.setNegativeButton("Cancel", new PlayDepositCancelListener(activity));
                // A positive pendingCash overrides the computed progress and hides the slider, so
                // the user cannot change the amount that the OK listener receives through seekBar.
                if(GameConfig.pendingCash>0){
                    seekBar.setProgress(GameConfig.pendingCash);
                    seekBar.setVisibility(View.INVISIBLE);
                }

                dialogbuilder.setPositiveButton("OK", new PlayCashoutListener(activity,seekBar));
                dialogbuilder.create().show();
            }
            // Plays on both non-refused paths, whether DailyBonus was launched or the dialog
            // shown.
            activity.playSound(R.raw.collectchips,1,activity.getApplicationContext());
        }
    }
}
