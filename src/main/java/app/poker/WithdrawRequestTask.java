/*
 * Checks the typed withdraw amount against the shown balance, then sends a withdraw request and
 * reports the outcome in a dialog. A valid amount builds a query URL from the selected payment
 * method and amount, waits for a ServerRequestTask, logs the client in again and shows a dialog
 * whose Done button logs in and closes the activity. An invalid amount clears the field and shows
 * a red hint.
 */
package app.poker;

import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;

import com.eb.poker2.WithdrawCash;

import java.util.concurrent.ExecutionException;

/**
 * Runnable that submits a withdrawal request for the entered amount.
 */
public class WithdrawRequestTask implements Runnable {
    public final WithdrawCash cash;

    public WithdrawRequestTask(WithdrawCash cashActivity) {
        this.cash = cashActivity;
    }

    @Override
    public void run() {
        // The button is disabled up front and is re-enabled only in the invalid-amount branch.
        cash.withdrawButton.setEnabled(false);
        cash.progressDialog.setMessage("Creating Withdraw Request...");
        cash.progressDialog.setCancelable(false);
        // The amount must be non-empty, positive and no larger than the balance in accountLabel,
        // compared as longs: with a balance of 100, 50 passes while 0 or 150 goes to the else
        // branch.
        if (!cash.amountInput.getText().toString().isEmpty() &&
                Long.valueOf(cash.amountInput.getText().toString()) > 0 &&
                Long.valueOf(cash.amountInput.getText().toString()) <=
                        Long.valueOf(cash.accountLabel.getText().toString())) {
            String pm_id = WithdrawCash.encodeForQuery(cash, cash.paymentSpinner.getSelectedItem().toString());
            String Amount = WithdrawCash.encodeForQuery(cash, cash.amountInput.getText().toString());
            String comments = WithdrawCash.encodeForQuery(cash, "new request comment");
            ServerClient client = cash.apiClient;
            // Each $name placeholder is replaced in turn and opid is always save, so an amount of
            // 50 gives amount=50 in the query.
            String url = "withdraw_request.php?opid=$opid&un=$un&pm_id=$pm_id&amount=$amount&comments=$comments"
                    .replace("$opid", "save").replace("$un", client.encodeParam(GameConfig.getUsername(client.userName)))
                    .replace("$pm_id", pm_id).replace("$amount", Amount)
                    .replace("$comments", client.encodeParam(comments));
            Log.d("URL", url);
            // Send the request and wait for it to complete
            ServerRequestTask task = client.task = new ServerRequestTask(client);
            String reply = null;
            try {
                // get() blocks until the task ends; if it is interrupted or throws, reply stays
                // null and the dialog reports failure.
                reply = task.execute(new String[]{url}).get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
            cash.apiClient.login(GameConfig.getUsername(cash.TAG),GameConfig.password);
            // No reply means the request failed or was interrupted.
            cash.dialogBuilder.setMessage(reply != null ? "Withdraw Request Successfully Sent" : "Withdraw Request Failed");
            cash.dialogBuilder.setCancelable(false);

            cash.dialogBuilder.setPositiveButton(
                    "Done", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            cash.apiClient.login(GameConfig.getUsername(cash.TAG),GameConfig.password);
                            cash.finish();
                        }
                    });

            cash.dialogBuilder.show();
        } else {
            cash.amountInput.setText("");
            cash.amountInput.setHint("Invalid Amount");
            cash.amountInput.setHintTextColor(Color.RED);
            cash.amountInput.setFocusable(true);
            cash.withdrawButton.setEnabled(true);
        }
    }
}
