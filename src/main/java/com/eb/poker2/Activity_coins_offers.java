/*
 * Sells coin packs through in-app billing. Each of the five buttons sets sku and coinsProductId on
 * a new thread and launches the purchase flow. A successful purchase leads to an inventory query
 * that copies price details into fields, then to consuming the purchase. The consume callback
 * records the sale on the server, logs in again and shows a credit dialog whose button closes the
 * activity. sku and coinsProductId are shared by all three listeners and must be set before the
 * flow starts, and waitDialog always holds the most recently shown hint dialog.
 */
package com.eb.poker2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import app.poker.ServerClient;
import app.poker.GameConfig;
import app.poker.listeners.errors.BillingHelper;
import app.poker.listeners.errors.ErrorInfo;
import app.poker.listeners.errors.Inventory;
import app.poker.listeners.errors.Purchase;

public class Activity_coins_offers extends Activity {
	public BillingHelper billingHelper;
	public Button coinButton1, coinButton2, coinButton3, coinButton4,coinButton5;
	public AlertDialog waitDialog;
	public AlertDialog.Builder dialogBuilder=null;
	/**
	 * sku is the store product being bought, and coinsProductId is the server-side product sent
	 * with the record; the part after its first five characters is the coin count shown to the
	 * user.
	 */
	public String sku = "", coinsProductId = "0";

	//Called when a user completes an in-app purchase flow
	public BillingHelper.OnPurchaseFinishedListener purchaseListener  = new BillingHelper.OnPurchaseFinishedListener() {
		@Override
		public void onPurchaseFinished(ErrorInfo result, Purchase purchase) {
			if (result.isFailure()) {
				Log.d("google buy","canceled");
				// Payment has FAILED
				waitDialog.dismiss();
			    return;
			} else  if (purchase.sku.equals(sku)) {
				//Payment has been SUCCESSFUL
				Log.d("google buy","success");
				waitDialog.dismiss();
				// Query the inventory so the purchase can be consumed
				billingHelper.queryInventoryAsync(detailsListener);

				// The buttons stay disabled until the consume listener re-enables them after a
				// successful consume.
				setButtonsEnabled(false);
			}
		}
	};

	
	//Fetch SKU details, including price info
		public String priceText = "";
		public String priceAmount = "";
		public String currencyCode = "";
		public String skuDescription = "";
		public int purchaseState=-1;
		public String priceAmountMicros = "";
	/**
	 * Copies price, currency, description and purchase state for the current sku on success, and
	 * only logs on failure.
	 */
	public BillingHelper.OnQueryInventoryFinishedListener detailsListener = new BillingHelper.OnQueryInventoryFinishedListener() {
		@Override
		public void onQueryInventoryFinished(ErrorInfo result, Inventory inventory) {
			if(result.isFailure()) {
			    // handle error
				Log.d("result.isFailure()", "Payment Failure");
			}else{
				Log.d("SKU PRICE",inventory.getSkuDetails(sku).price);
				String priceString = inventory.getSkuDetails(sku).price;
				priceText=String.valueOf(inventory.getSkuDetails(sku).price);
				priceAmount=String.valueOf(inventory.getSkuDetails(sku).priceMicros);
				currencyCode=inventory.getPurchase(sku).currencyCode;
				skuDescription=inventory.getSkuDetails(sku).description;
				priceAmountMicros=String.valueOf(inventory.getPurchase(sku).priceAmountMicros);
				purchaseState=inventory.getPurchase(sku).purchaseState;
			}
			//Consume Purchase
			billingHelper.consumeAsync(inventory.getPurchase(sku), consumeListener);
		}
	};



	/**
	 * Acts only on a successful consume: it records the purchase, logs in again and shows the
	 * credited-coins dialog; on failure nothing happens and the buttons stay disabled.
	 */
	public BillingHelper.OnConsumeFinishedListener consumeListener = new BillingHelper.OnConsumeFinishedListener() {

			@Override
			public void onConsumeFinished(Purchase purchase, ErrorInfo result) {
				if (result.isSuccess()) {
					ServerClient sc=new ServerClient();
					sc.recordPurchase(currencyCode,coinsProductId,priceText,priceAmount,skuDescription,purchaseState,priceAmountMicros);
					sc.login(GameConfig.getUsername("com.eb.poker2"), GameConfig.password);
					// For example, coinsProductId "coins50000000" gives substring(5) = "50000000",
					// so the message reads "50000000 Coins has been credited to your account".
					dialogBuilder.setMessage(coinsProductId.substring(5)+" Coins has been credited to your account");
					dialogBuilder.setCancelable(false);
					dialogBuilder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							// Pressing Done closes the whole offers screen, not just the dialog.
							finish();
						}
					});
					dialogBuilder.show();
					setButtonsEnabled(true);
				}

			
			}
	};
	
	
	/**
	 * Shows a non-cancelable hint with its dismiss button hidden, and stores it in waitDialog so
	 * the billing callbacks and setup listener can close it; each call replaces the stored
	 * reference.
	 */
	public final void showHintDialog(String title,String message) {

		final View dialog = getLayoutInflater().inflate(R.layout.hints, null);
		TextView txtHintTitle = (TextView) dialog.findViewById(R.id.txtHintTitle);
		TextView txtHintMessage = (TextView) dialog.findViewById(R.id.txtHintMessage);
		ImageButton imgBtnDismiss=(ImageButton) dialog.findViewById(R.id.imgBtnDismiss);
		txtHintTitle.setText(title);
		txtHintMessage.setText(message);
		imgBtnDismiss.setVisibility(View.INVISIBLE);

		AlertDialog.Builder hintBuilder = new AlertDialog.Builder(this);
		hintBuilder.setView(dialog);
		hintBuilder.setCancelable(false);

		waitDialog = hintBuilder.create();
		waitDialog.show();

	}
	
	public void purchaseSku(String pSku) {
		// purchaseListener receives the outcome once the helper handles the result forwarded
		// through onActivityResult.
		billingHelper.launchPurchaseFlow(this,pSku, 10001 ,purchaseListener, "mypurchasetoken");
		
	}
	public void setButtonsEnabled(boolean b){
		coinButton1.setEnabled(b);
		coinButton2.setEnabled(b);
		coinButton3.setEnabled(b);
		coinButton4.setEnabled(b);
		coinButton5.setEnabled(b);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	// The billing helper gets the activity result first; super only sees results the helper
	// reports as not its own.
	if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
	super.onActivityResult(requestCode, resultCode, data);
		}
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coins_offers);
		// One builder is created here and reused by the consume listener for the credit dialog.
		dialogBuilder =new AlertDialog.Builder(this);
		coinButton1 = (Button)findViewById(R.id.btn1);		
		coinButton2 = (Button)findViewById(R.id.btn2);
		coinButton3 = (Button)findViewById(R.id.btn3);
		coinButton4 = (Button)findViewById(R.id.btn4);
		coinButton5 = (Button)findViewById(R.id.btn5);
		// This dialog stays up until billing setup reports back, whether setup succeeded or
		// failed.
		showHintDialog("Please Wait...","Loading Coins Packages");
		coinButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each button follows the same pattern: show a wait dialog, then on a new thread
				// store the pack's server id and store sku before launching the flow.
				showHintDialog("Please Wait...","Loading Google In-App Purchase");
				Thread thread = new Thread(new Runnable(){
					@Override
					public void run() {
						coinsProductId="coins10000000";
						sku="coins10m";
						purchaseSku(sku);
					}
				});
				thread.start();
			}
		});		
		coinButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showHintDialog("Please Wait...","Loading Google In-App Purchase");
				Thread thread = new Thread(new Runnable(){
					@Override
					public void run() {
						coinsProductId="coins50000000";
						sku="coins50m";
						purchaseSku(sku);
					}
				});
				thread.start();
			}
		});		
		coinButton3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showHintDialog("Please Wait...","Loading Google In-App Purchase");
				Thread thread = new Thread(new Runnable(){
					@Override
					public void run() {
						coinsProductId="coins100000000";
						sku="coins100m";
						purchaseSku(sku);
					}
				});
				thread.start();
			}
		});		
		
		coinButton4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showHintDialog("Please Wait...","Loading Google In-App Purchase");
				Thread thread = new Thread(new Runnable(){
					@Override
					public void run() {
						coinsProductId="coins500000000";
						sku="coins500m";
						purchaseSku(sku);
					}
				});
				thread.start();
			}
		});
		
		coinButton5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showHintDialog("Please Wait...","Loading Google In-App Purchase");
				Thread thread = new Thread(new Runnable(){
					@Override
					public void run() {
						coinsProductId="coins1000000000";
						sku="coins1b";
						purchaseSku(sku);
					}
				});
				thread.start();
			}
		});	
		
		// Create the helper, passing it our context and the public key for response verification.
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		
		// The helper must exist before any button can be clicked to completion, because
		// purchaseSku and onActivityResult both dereference it.
		billingHelper = new BillingHelper(this,base64EncodedPublicKey);
		
		billingHelper.startSetup(new BillingHelper.OnSetupFinishedListener() {
			@Override
			public void onSetupFinished(ErrorInfo result) {
				Log.d("com.eb.poker2", !result.isSuccess() ? "In-app Billing setup failed: " + result
				: "In-app Billing is set up OK");
				// Dismissed in both outcomes, so a failed setup only shows up in the log.
				waitDialog.dismiss();
			}
		});
		
	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Disposed and cleared so later callbacks do not reuse a released helper.
		if (billingHelper != null) billingHelper.dispose();
		billingHelper = null;
	}
}
