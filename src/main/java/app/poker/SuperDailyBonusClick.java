/*
 * Handles the deposit tap on the PlaySuperBonus screen with the same flow as the Play handler, but
 * checks and sizes amounts from machineState's balance and pending win. It sets handState, refuses
 * small nonzero totals, then either launches DailyBonus when GameConfig.bonusStep is positive or
 * builds the credit-selection dialog. In that dialog one SeekBar is shared by
 * SuperBonusSeekListener, which also updates creditsS, and by CollectDialogListener on OK.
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
import com.eb.poker2.PlaySuperBonus;
import com.eb.poker2.R;

public class SuperDailyBonusClick implements View.OnClickListener {

    public final PlaySuperBonus bonus;

    public SuperDailyBonusClick(PlaySuperBonus bonus) {
        this.bonus = bonus;
    }

    @Override
    public void onClick(View v) {
        // Set before the check, so handState becomes 9 even when the deposit is refused.
        bonus.handState=9;
        DebugLog.log(DebugLog.builder(" cashout "+ GameConfig.cashoutMin + " deposit "), GameConfig.spare, "DAILYBONUS");
        // getBalance() is called twice, so both halves of the test use the balance as read at that
        // moment. With spare 100, a total of 40 is refused, while 0 or 250 continues.
        if((bonus.machineState.getBalance()+bonus.machineState.pendingWin)<=GameConfig.spare&&(bonus.machineState.getBalance()+bonus.machineState.pendingWin)!=0) {
            bonus.playSound(R.raw.youloose,1,bonus.getApplicationContext());
            Toast.makeText(bonus.getBaseContext(),
                    DebugLog.builder("Deposit Not Available ").append(GameConfig.spare).toString(), Toast.LENGTH_SHORT).show();
        } else {
            DebugLog.log(DebugLog.builder(" "), GameConfig.bonusStep, "DBSCOUNT");
            // A positive bonusStep launches only DailyBonus; no dialog is built and no login
            // request is sent on this path.
            if(GameConfig.bonusStep>0){
                Intent intent = new Intent(bonus.getApplicationContext(),
                        DailyBonus.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                bonus.startActivity(intent);
            } else{
                final View da = bonus.getLayoutInflater()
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
                // pendingCash is shown as a raw number here, unlike the credit fields, which go
                // through formatNumber.
                txtDailyBonus.setText(String.valueOf(GameConfig.pendingCash));
                final SeekBar seekBar=(SeekBar) da
                        .findViewById(R.id.seekBar);
                final Button btnBuyCoins=(Button)da
                        .findViewById(R.id.btnBuyCoins);
                seekBar.setEnabled(false);
                creditsA.setTypeface(bonus.typeface);
                creditsS.setTypeface(bonus.typeface);
                txtACLabel.setTypeface(bonus.typeface);
                txtSCLabel.setTypeface(bonus.typeface);
                txtNotice.setTypeface(bonus.typeface);
                creditsA.setTextSize(14);
                creditsS.setTextSize(14);
                txtACLabel.setTextSize(11);
                txtSCLabel.setTextSize(11);
                txtNotice.setTextSize(9);
                btnBuyCoins.setOnClickListener(new OpenCoinOffersListener(bonus));
                // The login request goes out through bonus.sendRequest each time this dialog is
                // built, with all numeric arguments zero.
                bonus.sendRequest("requestlogin", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                seekBar.setEnabled(false);
                creditsA.setText(String
                        .valueOf(bonus.formatNumber(GameConfig.netCredits)));

                // These zero defaults stay when netCredits is not positive, keeping the slider
                // disabled.
                int max=0,progress=0;
                boolean enable=false;
                // Slider range: the whole credits below 10000, the whole credits starting at 10000 up to 50000,
                // above 50000 the max is 50000 minus the balance.
                if(GameConfig.netCredits>0 && GameConfig.netCredits<10000){
                    // For example, netCredits 800 gives max 800 and progress 800; for 30000 the
                    // next branch gives max 30000 and progress 10000.
                    max = (int) GameConfig.netCredits;
                    progress =  (int) GameConfig.netCredits;
                    enable=true;
                } else if(GameConfig.netCredits>=10000 && GameConfig.netCredits <=50000){
                    max = (int) GameConfig.netCredits;
                    progress = 10000;
                    enable=true;
                }
                else if(GameConfig.netCredits>50000){
                    // Unlike the Play handler, the cap subtracts the balance. For example,
                    // netCredits 80000 and a balance of 12000 give max 38000, and a balance above
                    // 50000 makes max negative.
                    max = (int) (50000-bonus.machineState.getBalance());
                    progress = 10000;
                    enable=true;
                }

                if(enable){
                    seekBar.setEnabled(true);
                    seekBar.setProgress(progress);
                    seekBar.setMax(max);
                    creditsS.setText(String.valueOf(bonus.formatNumber(progress)));
                }else{
                    // Reached only for zero or negative credits; creditsS is never set on this
                    // path.
                    creditsA.setText(String
                            .valueOf(bonus.formatNumber(GameConfig.netCredits)));
                    creditsA.setText(String
                            .valueOf(bonus.formatNumber(GameConfig.netCredits)));
                    seekBar.setProgress(progress);
                    seekBar.setMax(max);
                    seekBar.refreshDrawableState();
                }
                seekBar.setOnSeekBarChangeListener(new SuperBonusSeekListener(bonus,seekBar,creditsS));

                AlertDialog.Builder dialogbuilder = new AlertDialog.Builder(
                        bonus);
                dialogbuilder.setView(da);
                // Cannot be cancelled by the back key, so only Cancel or OK close the dialog.
                dialogbuilder.setCancelable(false);
                dialogbuilder.setNegativeButton("Cancel", new SuperBonusDepositCancelListener(bonus));
                // A positive pendingCash replaces the computed progress and hides the slider,
                // fixing the value that CollectDialogListener receives through seekBar.
                if(GameConfig.pendingCash>0){
                    seekBar.setProgress(GameConfig.pendingCash);
                    seekBar.setVisibility(View.INVISIBLE);
                }

                dialogbuilder.setPositiveButton("OK", new CollectDialogListener(bonus,seekBar));
                dialogbuilder.create().show();
            }

            // Plays after either the DailyBonus launch or the dialog, but not after a refusal.
            bonus.playSound(R.raw.collectchips,1,bonus.getApplicationContext());
        }
    }
}
