/*
 * Refreshes the WithdrawCash screen once account data is available. It shows the username with an
 * approval status, the net credits and their dollar value, then hides the progress dialog. When
 * GameConfig.region is "0" it also opens a non-cancelable prompt whose OK button starts
 * PaymentMethods and closes this screen. It sets views directly, so it must run on the UI thread.
 */
package app.poker;

import android.content.DialogInterface;
import android.content.Intent;

import com.eb.poker2.PaymentMethods;
import com.eb.poker2.WithdrawCash;

public class WithdrawRefreshTask implements Runnable {
    public final WithdrawCash cash;
    public WithdrawRefreshTask(WithdrawCash withdrawCash){
        cash = withdrawCash;
    }

    @Override
    public void run() {
        String reg;
        // Any region other than "1" reads as Pending, including "0".
        if (GameConfig.region.equals("1")) {
            reg = "Approved";
        } else {
            reg = "Pending";
        }
        cash.userNameText.setText( GameConfig.getUsername(cash.TAG) + " (" + reg + ")");

        cash.accountLabel.setText( String.valueOf(GameConfig.netCredits));
        // The shown value is netCredits divided by 1500; 30000 credits give a quotient of 20.
        cash.accountValueText.setText("$ " + GameConfig.netCredits / 1500);


        cash.progressDialog.hide();

        if (GameConfig.region.equals("0")) {

            cash.dialogBuilder.setMessage("Account Details are missing,\nPress Ok to fill Account details now");
            cash.dialogBuilder.setCancelable(false);
            cash.dialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent paymentMethodsScreen = new Intent(cash.getApplicationContext(), PaymentMethods.class);
                    paymentMethodsScreen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    cash.startActivity(paymentMethodsScreen);
                    cash.finish();
                }
            }).show();
        }
    }
}
