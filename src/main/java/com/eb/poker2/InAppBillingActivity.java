/*
 * Coin-pack purchase screen built on a billing helper whose callbacks run as a chain: the purchase
 * result triggers an inventory query, the inventory result triggers a consume, and a successful
 * consume records the purchase with the server and shows a credit dialog. Each button stores its
 * SKU in productId and starts the purchase flow on a new thread. The listeners read productId, and
 * the consume step sends the product fields that the inventory step filled in. loadingDialog
 * always refers to the most recently shown hint dialog, and callbacks dismiss it. onActivityResult
 * passes results to the helper so the purchase flow can report back.
 */
package com.eb.poker2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.poker.GameConfig;
import app.poker.ServerClient;
import app.poker.listeners.errors.ErrorInfo;
import app.poker.listeners.errors.Inventory;
import app.poker.listeners.errors.BillingHelper;
import app.poker.listeners.errors.Purchase;

import androidx.appcompat.app.AppCompatActivity;

public class InAppBillingActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and reused for the credit dialog on each successful consume.
     */
    public AlertDialog.Builder dialogBuilder = null;
    /**
     * Holds only the dialog from the latest showHintDialog call, which replaces this reference
     * each time.
     */
    public AlertDialog loadingDialog;

    public BillingHelper billingClient;

    //Declare Image Buttons
    public ImageButton button3000;
    public ImageButton button7500;
    public ImageButton button15000;
    public ImageButton button30000;
    public ImageButton button90000;

    /**
     * SKU of the purchase in progress, written by a button's thread before the flow starts and
     * read by all three listeners.
     */
    public String productId = "";
    public String purchaseToken = "";
    public String productTitle = "";
    public String productPrice = "";
    public String productPriceMicros = "";
    public String productDescription = "";
    /**
     * Stays at -1 until a successful inventory query copies the purchase state.
     */
    public int purchaseState = -1;
    public String productCurrency = "";


    //Called once the Google In-App Purchase flow finishes
    public BillingHelper.OnPurchaseFinishedListener purchaseFinishedListener = new BillingHelper.OnPurchaseFinishedListener() {

        @Override
        public void onPurchaseFinished(ErrorInfo result, Purchase purchase) {
            // On failure the chain stops here, with only the loading dialog closed.
            if (result.isFailure()){
                Log.d("google buy", "canceled");
                loadingDialog.dismiss();
            }
            else if (purchase.sku.equals(productId)) {
                Log.d("google buy", "success");
                loadingDialog.dismiss();
                billingClient.queryInventoryAsync(inventoryListener);
                setButtonsEnabled(false);
            }
        }
    };

    /**
     * Copies the details for productId from the inventory into the fields, as strings where the
     * server call expects strings, then asks for the purchase to be consumed.
     */
    public BillingHelper.OnQueryInventoryFinishedListener inventoryListener = new BillingHelper.OnQueryInventoryFinishedListener() {
        // Called when the inventory query is complete.
        @Override
        public void onQueryInventoryFinished(ErrorInfo result, Inventory inv) {
            if (result.isFailure()) {
                Log.d("result.isFailure()", "Payment Failure");
            } else {
                Log.d("SKU PRICE", inv.getSkuDetails(productId).price);
                productTitle  = inv.getSkuDetails(productId).title;
                productPrice = String.valueOf(inv.getSkuDetails(productId).price);
                productPriceMicros = String.valueOf(inv.getSkuDetails(productId).priceMicros);
                purchaseToken = inv.getPurchase(productId).token;
                productDescription = inv.getSkuDetails(productId).description;
                productCurrency = String.valueOf(inv.getPurchase(productId).currencyCode);
                purchaseState = inv.getPurchase(productId).purchaseState;
            }

            // This runs after both branches, so a consume is requested even when the inventory
            // query failed.
            billingClient.consumeAsync(inv.getPurchase(productId), consumeFinishedListener);
        }
    };

    public BillingHelper.OnConsumeFinishedListener consumeFinishedListener = new BillingHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, ErrorInfo result) {
            // Nothing is recorded, shown or re-enabled unless the consume succeeded.
            if (result.isSuccess()) {
                //Report back to the webserver (Can be done from the Server)
                ServerClient serverClient = new ServerClient();

                // The values come from the fields the inventory listener set for the same
                // productId.
                serverClient.recordPurchase(purchaseToken,
                        productTitle,
                        productPrice,
                        productPriceMicros,
                        productDescription,
                        purchaseState,
                        productCurrency);
                serverClient.login(GameConfig.getUsername("com.eb.poker"), GameConfig.password);

                //Show the dialog
                dialogBuilder.setMessage(Integer.valueOf(productPriceMicros) /1000000 + " Coins has been credited to your account");
                // The message set just above shows priceMicros parsed as an int and divided by
                // 1,000,000 with integer division, so "2990000" shows 2. A non-numeric string or a
                // value past Integer.MAX_VALUE throws NumberFormatException. Because the dialog
                // cannot be cancelled, the user has to press Done.
                dialogBuilder.setCancelable(false);

                dialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Closes the whole activity, not just the dialog.
                        finish();//Close Activity
                    }
                });

                dialogBuilder.show();
                // Undoes the setButtonsEnabled(false) from the purchase listener.
                setButtonsEnabled(true);
            }
        }
    };

    /**
     * Applies the same enabled state to all five pack buttons.
     */
    public void setButtonsEnabled(boolean state){
        button3000.setEnabled(state);
        button7500.setEnabled(state);
        button15000.setEnabled(state);
        button30000.setEnabled(state);
        button90000.setEnabled(state );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Super is called only when the helper reports the result is not its own.
        if (!billingClient.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inapp_coins);

        // Must exist before any consume callback, since that listener uses it without a null
        // check.
        dialogBuilder = new AlertDialog.Builder(this);

        //Assign Image Buttons
        button3000 = (ImageButton)findViewById(R.id.imgB3000);
        button7500 = (ImageButton)findViewById(R.id.imgB7500);
        button15000 = (ImageButton)findViewById(R.id.imgB15000);
        button30000 = (ImageButton)findViewById(R.id.imgB30000);
        button90000 = (ImageButton)findViewById(R.id.imgB90000);

        // Covers billing setup; the setup callback dismisses it whether setup succeeds or fails.
        showHintDialog("Please Wait...", "Loading Coins Packages");

        //Action Click Listeners
        button3000.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // Replaces loadingDialog with a new dialog, which the purchase listener later
                // dismisses.
                showLoading(InAppBillingActivity.this,"Please Wait...", "Loading Google In-App Purchase");

                // Each click starts its own thread, which writes the shared productId.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // productId is set before the flow starts, so the listeners look up and
                        // compare against this SKU.
                        productId = "coins3000";
                        launchPurchaseFlow("coins3000");
                    }
                }).start();

            }
        });


        //Action Click Listeners
        button7500.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showLoading(InAppBillingActivity.this,"Please Wait...", "Loading Google In-App Purchase");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        productId = "coins7500";
                        launchPurchaseFlow("coins7500");
                    }
                }).start();

            }
        });


        //Action Click Listeners
        button15000.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                showLoading(InAppBillingActivity.this,"Please Wait...", "Loading Google In-App Purchase");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        productId = "coins15000";
                        launchPurchaseFlow("coins15000");
                    }
                }).start();

            }
        });


        //Action Click Listeners
        button30000.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                showLoading(InAppBillingActivity.this,"Please Wait...", "Loading Google In-App Purchase");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        productId = "coins30000";
                        launchPurchaseFlow("coins30000");
                    }
                }).start();
            }
        });

        //Action Click Listeners
        button90000.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showLoading(InAppBillingActivity.this,"Please Wait...", "Loading Google In-App Purchase");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        productId = "coins90000";
                        launchPurchaseFlow("coins90000");
                    }
                }).start();
            }
        });

        //Send the Public Key
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

        // compute your public key and store it in base64EncodedPublicKey
        billingClient = new BillingHelper(this, base64EncodedPublicKey);
        // In both outcomes the callback dismisses the dialog shown earlier in onCreate.
        billingClient.startSetup(new BillingHelper.OnSetupFinishedListener(){
            @Override
            public void onSetupFinished(ErrorInfo result) {
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d("com.eb.poker", "In-app Billing setup failed: " +
                            result);
                } else {
                    // Hooray, IAB is fully set up!
                    Log.d("com.eb.poker", "In-app Billing is set up OK");
                }

                //Hide the Loading Component
                loadingDialog.dismiss();
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the helper only if one exists, then clears the reference.
        if (billingClient != null) billingClient.dispose();
        billingClient = null;
    }

    /**
     * Starts the purchase with request code 10001. The result returns through onActivityResult to
     * the helper, which then calls purchaseFinishedListener.
     */
    public void launchPurchaseFlow(String productSku) {

        // Start the purchase flow! The various callbacks defined earlier will receive the
        // results.

        billingClient.launchPurchaseFlow(
                this, productSku, 10001,
                purchaseFinishedListener, "mypurchasetoken"
        );

    }

    /**
     * Static wrapper that the click listeners call with the activity instance.
     */
    public static void showLoading(InAppBillingActivity app, String title, String description){
        app.showHintDialog(title, description);
    }

    /**
     * Builds a non-cancellable dialog with its dismiss button hidden, so only a dismiss() call on
     * loadingDialog in code can close it.
     */
    public final void showHintDialog(String title, String description){

        View dialogView = getLayoutInflater().inflate(R.layout.hints, null);

        TextView lblTitle =   (TextView)dialogView.findViewById(R.id.txtHintTitle);
        TextView lblDescription =   (TextView)dialogView.findViewById(R.id.txtHintMessage);
        ImageButton imgBtnDismis = (ImageButton)dialogView.findViewById(R.id.imgBtnDismiss);

        lblTitle.setText(title);
        lblDescription.setText(description);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        imgBtnDismis.setVisibility(View.INVISIBLE);

        AlertDialog.Builder dialogBuilderHint = new AlertDialog.Builder(this);

        dialogBuilderHint.setView( dialogView);
        dialogBuilderHint.setCancelable(false);

        loadingDialog = dialogBuilderHint.create();
        loadingDialog.show();
    }

}
