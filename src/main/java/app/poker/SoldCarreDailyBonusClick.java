/*
 * Handles the daily bonus button on a PlaySOLDCARRE screen. It sets the game stage, then checks
 * the machine's balance plus pending win against GameConfig.spare, and a refused deposit gets a
 * sound and a toast. An allowed deposit opens the DailyBonus screen when GameConfig.bonusStep is
 * positive. Otherwise it builds a non-cancelable credit dialog whose seek bar range comes from
 * GameConfig.netCredits, sends a login request and shows the dialog with Cancel and OK handlers.
 */
package app.poker;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.eb.poker2.DailyBonus;
import com.eb.poker2.PlaySOLDCARRE;
import com.eb.poker2.R;

public class SoldCarreDailyBonusClick implements View.OnClickListener {

    public final PlaySOLDCARRE game;

    public SoldCarreDailyBonusClick(PlaySOLDCARRE pokerActivity) {
        game = pokerActivity;
    }

    @Override
    public void onClick(View view) {
        // Stage 9 is set before the check, so it holds even when the deposit is refused.
        game.gameStage =9;
        Log.d("DAILYBONUS", " cashout " + GameConfig.cashoutMin + " deposit " + GameConfig.spare);
        // A deposit is only refused when the machine holds a non-zero amount that does not exceed the spare limit
        if (game.machine.getBalance() + game.machine.pendingWin > GameConfig.spare || game.machine.getBalance() + game.machine.pendingWin == 0) {
            AlertDialog.Builder cashDialogBuilder;
            LayoutInflater cashDialogInflater;
            View cashDialogView;
            final TextView txtACredits;
            final TextView txtSCredits;
            TextView tvlblACredits;
            TextView tvlblScredit;
            TextView tvlblNotice;
            TextView tvlblDailyBonuslbl;
            TextView tvlblDailyBonusAmount;
            final SeekBar seekBar;
            Button btnBuyCoins;
            boolean addCredits;
            Log.d("DBSCOUNT", " "+GameConfig.bonusStep);
            if(GameConfig.bonusStep>0){
                Intent transferCashScreen = new Intent(game.getApplicationContext(), DailyBonus.class);
                // On this path the DailyBonus screen takes over and no dialog is built.
                transferCashScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                game.startActivity(transferCashScreen);
            }else {
                cashDialogInflater = game.getLayoutInflater();
                cashDialogView = cashDialogInflater.inflate(R.layout.creditsselect, null);
                cashDialogView.setBackgroundResource(R.drawable.scorebackgroundinverted);
                txtACredits = (TextView) cashDialogView.findViewById(R.id.txtACredits);
                txtSCredits = (TextView) cashDialogView.findViewById(R.id.txtSCredits);
                tvlblACredits = (TextView) cashDialogView.findViewById(R.id.tvlblACredits);
                tvlblScredit = (TextView) cashDialogView.findViewById(R.id.tvlblScredit);
                tvlblNotice = (TextView) cashDialogView.findViewById(R.id.tvlblNotice);
                tvlblDailyBonuslbl = (TextView) cashDialogView.findViewById(R.id.tvDailyBonuslbl);
                tvlblDailyBonusAmount = (TextView) cashDialogView.findViewById(R.id.tvDailyBonusAmount);
                // Shows the pending cash as a raw number, without the formatting the credit fields
                // get.
                tvlblDailyBonusAmount.setText(String.valueOf(GameConfig.pendingCash));
                seekBar = (SeekBar) cashDialogView.findViewById(R.id.seekBar);
                btnBuyCoins = (Button) cashDialogView.findViewById(R.id.btnBuyCoins);
                // The bar starts disabled and is enabled below only when net credits are positive.
                seekBar.setEnabled(false);
                txtACredits.setTypeface(game.typeface);
                txtSCredits.setTypeface(game.typeface);
                tvlblACredits.setTypeface(game.typeface);
                tvlblScredit.setTypeface(game.typeface);
                tvlblNotice.setTypeface(game.typeface);
                float s = 14;
                txtACredits.setTextSize(s);
                txtSCredits.setTextSize(s);
                float s1 = 11;
                tvlblACredits.setTextSize(s1);
                tvlblScredit.setTextSize(s1);
                int s3 = 9;
                tvlblNotice.setTextSize(s3);
                btnBuyCoins.setOnClickListener(new CoinsOffersListener(game));
                // A login request goes out every time the dialog is built, with every numeric
                // argument zero.
                game.sendRequest("requestlogin", 0, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
                seekBar.setEnabled(false);
                int i = 0;
                int i2 = 0;
                txtACredits.setText(String.valueOf(game.formatCredits(GameConfig.netCredits)));

                // Initial progress and maximum of the seek bar depend on the available net credits
                if (GameConfig.netCredits > 0 && GameConfig.netCredits < 10000) {
                    // Example: 4000 net credits give progress 4000 and max 4000, so the whole
                    // balance is preselected.
                    addCredits = true;
                    i = (int) GameConfig.netCredits;
                    i2 = i;
                } else if (GameConfig.netCredits >= 10000 && GameConfig.netCredits <= 50000) {
                    // Example: 20000 net credits give progress 10000 and max 20000.
                    addCredits = true;
                    i = 10000;
                    i2 = (int) GameConfig.netCredits;

                } else if (GameConfig.netCredits > 50000) {
                    // Above 50000 the max is 50000 minus the machine balance: 80000 net credits
                    // with a balance of 5000 give progress 10000 and max 45000.
                    addCredits = true;
                    i = 10000;
                    i2 = (int) (50000 - game.machine.getBalance());
                } else {
                    // With zero or negative net credits the bar stays disabled, with progress and
                    // max both 0.
                    addCredits = false;
                }
                if (addCredits) {
                    seekBar.setEnabled(true);
                    seekBar.setProgress(i);
                    seekBar.setMax(i2);
                    txtSCredits.setText(String.valueOf(game.formatCredits(i)));
                } else {
                    txtACredits.setText(String.valueOf(game.formatCredits(GameConfig.netCredits)));
                    txtACredits.setText(String.valueOf(game.formatCredits(GameConfig.netCredits)));
                    seekBar.setProgress(i);
                    seekBar.setMax(i2);
                    seekBar.refreshDrawableState();
                }
                // Attached after the initial progress is set, so those setup values never pass
                // through the listener.
                seekBar.setOnSeekBarChangeListener(new BetSeekBarListener(game, seekBar, txtSCredits));
                cashDialogBuilder = new AlertDialog.Builder(game);
                cashDialogBuilder.setView(cashDialogView);
                // Not cancelable, so the dialog closes only through Cancel or OK.
                cashDialogBuilder.setCancelable(false);
                cashDialogBuilder.setNegativeButton("Cancel", new SoldcarreDepositCancelListener(game));


                // With pending cash, the bar is set to that amount and hidden, so the user cannot
                // change it. This happens after the listener is attached, so the listener sees the
                // change.
                if(GameConfig.pendingCash>0){

                    seekBar.setProgress((int) GameConfig.pendingCash);

                    seekBar.setVisibility(View.INVISIBLE);
                }
                    // The OK handler gets the same seek bar, which holds either the chosen amount
                    // or the pending amount.
                    cashDialogBuilder.setPositiveButton("OK", new CashoutConfirmListener(game, seekBar));
                cashDialogBuilder.create().show();
            }
            // Played on both allowed paths, whether the DailyBonus screen or the dialog opened.
            game.playSound(R.raw.collectchips,  1, game.getApplicationContext());
        } else {
            game.playSound(R.raw.youloose,  1, game.getApplicationContext());
            // The toast includes the spare limit value.
            Toast.makeText(game.getBaseContext(), "Deposit Not Available " + GameConfig.spare, Toast.LENGTH_SHORT).show();
        }
    }
}
