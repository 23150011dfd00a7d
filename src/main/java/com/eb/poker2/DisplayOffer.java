/*
 * Shows an offer described by intent extras and lets the user watch a rewarded video to earn
 * coins. The "withbonus" extra is stored in GameConfig.stage, which sets the advertised bonus and
 * multiplies the ad's reward. Claim checks Wi-Fi, then loads and shows the ad or asks for
 * confirmation first. onRewarded computes bonusCoins and sets rewardPending. When the ad closes, a
 * pending reward is recorded on the server and added to GameConfig.netCredits. Opening, starting,
 * loading or failing to load an ad resets the pending flag.
 */
package com.eb.poker2;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.poker.OfferAcceptListener;
import app.poker.OfferDismissListener;
import app.poker.ServerClient;
import app.poker.GameConfig;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.DateFormat;
import java.util.Date;

public class DisplayOffer extends AppCompatActivity implements RewardedVideoAdListener {

    public RewardedVideoAd rewardedVideoAd;
    /**
     * Set only by onRewarded, so closing an ad before the reward callback credits nothing.
     */
    public boolean rewardPending = false;
    public int bonusCoins = 0;

    public ProgressBar progressBar;
    public Button claimButton, dismissButton;
    public TextView titleView, messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_display_offer);
        // Touches outside the window do not close the offer, so it closes only through Dismiss or
        // finish().
        setFinishOnTouchOutside(false);

        titleView = (TextView) findViewById(R.id.tvTitle);
        messageView = (TextView) findViewById(R.id.tvMessage);
        claimButton = (Button) findViewById(R.id.btnClaim);
        dismissButton = (Button) findViewById(R.id.btnDismiss);
        progressBar = (ProgressBar) findViewById(R.id.pgrLoadingOffer);

        // Hiding the progress bar
        progressBar.setVisibility(View.INVISIBLE);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);


        // Check if there are any extras to read from the event and determine the heading bar text, event message and bonus coins to claim
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d("EXTRAS", "Key: " + key + " Value: " + value);
                if (key != null) {
                    if (key.equals("title")) {
                        if (value != null) {
                            setTitle(value.toString());
                        }
                    }
                }
            }
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d("EXTRAS", "Key: " + key + " Value: " + value);
                if (key != null) {
                    if (key.equals("message")) {
                        if (value != null) {
                            messageView.setText(value.toString());
                        }
                    }
                }
            }
            for (String key : getIntent().getExtras().keySet()) {
                Object value = getIntent().getExtras().get(key);
                Log.d("EXTRAS", "Key: " + key + " Value: " + value);
                if (key != null) {
                    if (key.equals("withbonus")) {
                        if (value != null) {
                            GameConfig.stage = Integer.valueOf(value.toString());
                            messageView.setText(messageView.getText() + "\nBonus Coins :" + (GameConfig.stage) * 10000);
                        }
                    }
                }
            }
        }

        // Claim button onclick listener
        claimButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Display the progress bar until the ad has finished loading
                progressBar.setVisibility(View.VISIBLE);

                showRewardedAdOrWifiWarning(DisplayOffer.this,false);
            }
        });

        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * A true checked skips the Wi-Fi test. Below API 23 the test uses ConnectivityManager's Wi-Fi
     * state; from API 23 on, Wi-Fi must be enabled and associated with a network, since
     * getNetworkId returns -1 when it is not.
     */
    public static void showRewardedAdOrWifiWarning(final DisplayOffer displayOffer, boolean checked) {

        // API < 23
        boolean wifi;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ConnectivityManager connManager = (ConnectivityManager) displayOffer.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            wifi = mWifi.isConnected();

        } else {
            // API >= 23
            WifiManager mWiFiManager = null;
            mWiFiManager = (WifiManager) displayOffer.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (mWiFiManager.isWifiEnabled()) {
                WifiInfo mWI = mWiFiManager.getConnectionInfo();
                wifi = (mWI.getNetworkId() == -1) ? false : true;
            } else {
                wifi = false;
            }
        }
        if (wifi || checked) {
            RewardedVideoAd rva = displayOffer.rewardedVideoAd;
            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous: an ad is shown here only if one is already loaded, and
            // otherwise onRewardedVideoAdLoaded shows it when loading completes.
            rva.loadAd("YOUR_REWARDED_AD_UNIT_ID", adRequest);
            if (rva.isLoaded()) {
                rva.show();
            }
        }else{
            // Off Wi-Fi, the user is asked to confirm, with the answers handled by
            // OfferAcceptListener and OfferDismissListener; an error while showing the dialog is
            // only logged.
            try {
                AlertDialog.Builder confirmDialog = new AlertDialog.Builder(displayOffer);
                confirmDialog.setMessage("Connect to WIFI to avoid extra network charges\nAre you sure you want to continue?");
                confirmDialog.setIcon(R.mipmap.ic_info);
                confirmDialog.setPositiveButton("Yes", new OfferAcceptListener(displayOffer));
                confirmDialog.setNegativeButton("No", new OfferDismissListener(displayOffer));
                confirmDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    // Credits a pending reward to the account
    @Override
    public void onRewardedVideoAdClosed() {
        progressBar.setVisibility(View.GONE);
        if (rewardPending) {
            ServerClient sc = new ServerClient();
            // Uses the same argument order as the coin purchase record: bonusCoins sits where the
            // purchase state goes there, and the current formatted date and time where
            // priceAmountMicros goes.
            sc.recordPurchase("FreeCoins", "freec" + bonusCoins, "0", "0", "coins", bonusCoins, DateFormat.getDateTimeInstance().format(new Date()));
            // Show the message to the user
            messageView.setText(messageView.getText() + "\n\nReward Claimed\n" + bonusCoins + " Coins Added to your Account\n Congratulations !");
            // Add bonus coins to the GameConfig variable
            GameConfig.netCredits += bonusCoins;
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {


    }

    @Override
    public void onRewardedVideoStarted() {
        // Cleared at start so that only a reward granted during this video can be credited when it
        // closes.
        rewardPending = false;
    }

    @Override
    public void onRewardedVideoAdOpened() {
        rewardPending = false;
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int noRewards) {
        rewardPending = false;
        // Hides the progress bar shown by Claim, so the user can try again.
        Toast.makeText(this, "No Rewards at the moment, please check again later ", Toast.LENGTH_LONG).show();
        progressBar.setVisibility(View.GONE);

    }

    // Shows the rewarded video once it is available
    @Override
    public void onRewardedVideoAdLoaded() {
        // Shows the ad as soon as it finishes loading; this is the usual path after Claim.
        rewardPending = false;
        progressBar.setVisibility(View.GONE);
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Allow the value to be reward
        rewardPending = true;
        // Hide the claim button
        claimButton.setVisibility(View.INVISIBLE);
        // Show congratulations toast
        bonusCoins = rewardItem.getAmount() * GameConfig.stage;
        Toast.makeText(this, "Bonus Claimed : " + bonusCoins + " Coins", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    @Override
    public void onPause() {
        // The ad instance is paused and resumed along with the activity's lifecycle.
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        rewardedVideoAd.resume(this);
    }
}
