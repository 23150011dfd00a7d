/*
 * Shows the player's account details in an editable form, fetches them through the server client
 * and saves edits back. Loading requests a fetch and shows a blocking progress dialog. After a
 * fixed delay it copies values from static GameConfig fields into the views. The fields start
 * locked. Edit unlocks them and swaps in Save, and Save sends the encoded text on a background
 * thread, locks the fields again and reloads once the server call returns.
 */
package com.eb.poker2;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.poker.GameConfig;
import app.poker.ServerClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class PaymentMethods extends AppCompatActivity {
    public String tag="PaymentMethods";
    public EditText fullName=null;
    public EditText telephone=null;
    public EditText email=null;
    public EditText address=null;
    public EditText city=null;
    public EditText country=null;
    public TextView username=null;
    public TextView accountStatus=null;
    public Button saveButton=null;
    public Button editButton=null;
    public ServerClient api;
    public ProgressDialog progressDialog=null;

    /**
     * Only the six editable inputs change; the username and account status views stay read-only.
     */
    public final void setFieldsEnabled(boolean enabled){
        fullName.setEnabled(enabled);
        telephone.setEnabled(enabled);
        email.setEnabled(enabled);
        address.setEnabled(enabled);
        city.setEnabled(enabled);
        country.setEnabled(enabled);
    }
    /**
     * URL-encodes the text as UTF-8 and then HTML-escapes the result. For "a & b" the first step
     * gives "a+%26+b", which contains nothing the second step escapes. UTF-8 is always available
     * on the platform, so the catch is not expected to run.
     */
    private String UrlEncode(String text){
        String encoded=null;
        try {
            encoded=URLEncoder.encode(text,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return TextUtils.htmlEncode(encoded);
    }

    public final void loadAccountDetails() {
        api.updateAccountDetails("fetch","","","","","","");
        progressDialog.setMessage("Fetching Account Details for "+ GameConfig.getUsername(tag));
        progressDialog.setCancelable(false);
        progressDialog.setInverseBackgroundForced(false);
        progressDialog.show();
        Handler handler = new Handler();
        // The views are filled after a fixed 2000 ms rather than on a reply, so they show whatever
        // GameConfig holds at that moment. This method must run on a thread with a Looper because
        // of the Handler.
        handler.postDelayed(new Runnable() {
            public void run() {

                username.setText(GameConfig.getUsername(tag));
                fullName.setText(GameConfig.fullName);
                telephone.setText(GameConfig.mobileNumber);
                email.setText(GameConfig.email);
                address.setText(GameConfig.address);
                city.setText(GameConfig.city);
                country.setText(GameConfig.country);
                // Region "0" shows a red pending status and "1" a green approved status; any other
                // value leaves the status view unchanged.
                if (GameConfig.region.equals("0")) {
                    accountStatus.setText("Pending Verification");
                    accountStatus.setBackgroundColor(Color.RED);
                }
                if (GameConfig.region.equals("1")) {
                    accountStatus.setText("Approved");
                    accountStatus.setBackgroundColor(Color.GREEN);
                }

                // hide keeps the dialog object for the next load; onDestroy dismisses it.
                progressDialog.hide();
            }
        }, 2000);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.payment_methods);
        // The client and the dialog are created before loadAccountDetails, which uses both, and
        // the views are looked up before setFieldsEnabled touches them.
        api=new ServerClient();
        progressDialog=new ProgressDialog(this);
        fullName=this.findViewById(R.id.etFN);
        telephone=this.findViewById(R.id.etTelephone);
        email=this.findViewById(R.id.etEmail);
        address=this.findViewById(R.id.etAddress);
        city=this.findViewById(R.id.etCity);
        country=this.findViewById(R.id.etCountry);
        username=this.findViewById(R.id.tvUsername);
        accountStatus=this.findViewById(R.id.tvAccStatus);
        saveButton=this.findViewById(R.id.buttonSave);
        editButton=this.findViewById(R.id.buttonEdit);
        setFieldsEnabled(false);

        loadAccountDetails();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save runs on its own thread and reads the field text there, while this click
                // goes straight on to lock the fields; the thread then reloads the details.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        api.updateAccountDetails("save",UrlEncode(fullName.getText().toString()).toString(),
                                UrlEncode(telephone.getText().toString()).toString(), UrlEncode(email.getText().toString()).toString(),
                                UrlEncode(address.getText().toString()).toString(),
                                UrlEncode(city.getText().toString()).toString(), UrlEncode(country.getText().toString()).toString());
                        // The reload goes out only once the save has answered, so it reads the saved
                        // details; posted through the button, it is dropped once the screen is gone.
                        saveButton.post(PaymentMethods.this::loadAccountDetails);

                    }
                }).start();
                // Save hides itself and Edit reappears, the reverse of the Edit handler below.
                setFieldsEnabled(false);
                saveButton.setVisibility(v.INVISIBLE);
                editButton.setVisibility(v.VISIBLE);
            }

        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlocks the inputs and shows Save in place of Edit; nothing is sent until Save
                // is pressed.
                setFieldsEnabled(true);
                saveButton.setVisibility(v.VISIBLE);
                editButton.setVisibility(v.INVISIBLE);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed with the activity so it is not left attached to a window that no
        // longer exists.
        progressDialog.dismiss();
    }
}
