/*
 * Withdraw screen holding one ServerClient, created in onCreate and used on every resume.
 * onPostResume starts a fetch and login, shows the progress dialog and schedules the refresh.
 * onPause removes that scheduled refresh and dismisses the dialog, so each resume and pause pair
 * up. The withdraw button runs WithdrawRequestTask on the UI thread.
 */
package com.eb.poker2;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.poker.WithdrawRefreshTask;
import app.poker.GameConfig;
import app.poker.ServerClient;
import app.poker.WithdrawRequestTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Withdraw screen. On every resume it requests account details, logs in, and shows a blocking
 * progress dialog until WithdrawRefreshTask runs.
 */
public class WithdrawCash extends AppCompatActivity {
    public String TAG = "WithdrawCash";
    public ProgressDialog progressDialog = null;
    public AlertDialog.Builder dialogBuilder = null;
    public TextView  userNameText=null, accountLabel=null, accountValueText=null, amountInput=null;
    public Spinner paymentSpinner=null;
    public Button withdrawButton=null;
    public ServerClient apiClient;
    public Handler refreshHandler = new Handler();

    /**
     * Called from the button's click handler, which is already on the UI thread, so the task runs
     * immediately.
     */
    public static void runUiRefresh(WithdrawCash screen) {
        screen.runOnUiThread(new WithdrawRequestTask(screen));
    }

    /**
     * The text is URL-encoded as UTF-8 and then HTML-escaped; screen is unused. For example, "a
     * b&c" becomes "a+b%26c", and that contains nothing the HTML step alters.
     */
    public static String encodeForQuery (WithdrawCash screen,String text)
    {
        String encoded=null;
        try {
            encoded = URLEncoder.encode(text,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return TextUtils.htmlEncode(encoded);
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The "fetch" operation is sent with all six detail fields empty, then a login follows
        // with the stored credentials.
        apiClient.updateAccountDetails("fetch", "", "", "", "", "", "");
        apiClient.login(GameConfig.getUsername(TAG), GameConfig.password);
        progressDialog.setMessage("Fetching Account Details for "  + GameConfig.getUsername(TAG));
        progressDialog.setCancelable(false);
        progressDialog.setInverseBackgroundForced(false);
        progressDialog.show();
        // refreshHandler is bound to the main thread. WithdrawRefreshTask runs after a fixed
        // 2000 ms, whether or not the fetch has finished.
        refreshHandler.postDelayed(new WithdrawRefreshTask(this), 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        // The dialogs and the client are created before any resume, because onPostResume uses
        // progressDialog and apiClient.
        progressDialog = new ProgressDialog(this);
        dialogBuilder = new AlertDialog.Builder(this);
        apiClient = new ServerClient();
        paymentSpinner=(Spinner)findViewById(R.id.spinnerPayments);
        userNameText = (TextView)findViewById(R.id.tvUN);
        accountLabel = (TextView)findViewById(R.id.tvAC);
        accountValueText = (TextView)findViewById(R.id.tvACValue);
        amountInput = (TextView)findViewById(R.id.etCOA);
        withdrawButton = (Button)findViewById(R.id.btnWithdrawRequest);
        withdrawButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                WithdrawCash.runUiRefresh(WithdrawCash.this);
            }
        });
        amountInput.addTextChangedListener(new TextWatcher()
         {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
         });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The next resume shows the dialog and posts the refresh again.
        refreshHandler.removeCallbacksAndMessages(null);
        // Without this dismissal, the dialog shown on resume could remain after the refresh that
        // would clear it was cancelled.
        progressDialog.dismiss();
    }
}
