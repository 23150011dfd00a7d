/*
 * Drives the coin shop, the second billing screen, the offers screen and the offer display against
 * a GameServer started before each test. startServer sets the server paths and login values and
 * zeroes netCredits, so a credit shows up as the server's balance of 50,000 plus the coins that
 * were bought or rewarded. Purchases finish off the main thread, so waitFor sleeps and idles the
 * main looper until the state the test asserts on appears.
 */
package com.eb.poker2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;

import app.poker.GameConfig;
import app.poker.listeners.errors.SkuDetails;
import com.google.android.gms.ads.MobileAds;
import gameserver.GameServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoinsAndOffersTest {

    private GameServer server;

    @Before
    public void startServer() throws Exception {
        server = GameServer.start("target/test.jks", "changeit");
        GameConfig.packageName = "com.eb.poker2";
        GameConfig.hostAddress = server.baseUrl();
        GameConfig.serverPath = server.baseUrl() + "pvp/vp-api-v1/";
        GameConfig.username = "demo";
        GameConfig.password = "demo";
        // Zeroed so that waitFor can treat any non-zero value as the credit having arrived.
        GameConfig.netCredits = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The shop's purchase flow runs on its own thread; its answers come to the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 rounds of 10 ms, about five seconds, without failing. The caller's
        // next assertion then reports the timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String latestDialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void unpaidPurchaseReturnsToListAndApprovedOneIsCredited() throws Exception {
        Activity_coins_offers shop = Robolectric.setupActivity(Activity_coins_offers.class);
        assertFalse(shop.waitDialog.isShowing());

        // With no purchase approved, the click ends with the wait dialog closed and the button
        // enabled again, and no credit.
        shop.coinButton1.performClick();
        waitFor(() -> !shop.waitDialog.isShowing());
        assertFalse(shop.waitDialog.isShowing());
        assertTrue(shop.coinButton1.isEnabled());
        assertEquals(0, GameConfig.netCredits);

        // Once a purchase is approved for this SKU, the same click credits 10,000,000 coins on top
        // of the 50,000.
        shop.billingHelper.approvePurchaseForTest(new SkuDetails("coins10m", "10M", "10,000,000 coins", "$0.99", 990000, "USD"));
        shop.coinButton1.performClick();
        waitFor(() -> GameConfig.netCredits != 0);
        assertEquals(50000 + 10000000, GameConfig.netCredits);
        assertEquals("10000000 Coins has been credited to your account", latestDialogMessage());
    }

    @Test
    public void secondShopCreditsApprovedPurchase() throws Exception {
        InAppBillingActivity shop = Robolectric.setupActivity(InAppBillingActivity.class);
        shop.billingClient.approvePurchaseForTest(new SkuDetails("coins3000", "3000 Coins", "3,000 coins", "$3.00", 3000000, "USD"));
        shop.button3000.performClick();
        waitFor(() -> GameConfig.netCredits != 0);
        // The balance rises by 3 to 50003, and the dialog names 3 coins.
        assertEquals(50003, GameConfig.netCredits);
        assertEquals("3 Coins has been credited to your account", latestDialogMessage());
    }

    @Test
    public void offersWithoutFillShowsToast() {
        Robolectric.setupActivity(Offers.class);
        assertEquals("No Rewards available, please check again later ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void claimedRewardIsCreditedAndDismissCloses() {
        Context app = RuntimeEnvironment.getApplication();
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // The push extras carry the offer title, the message and a withbonus value of 2.
        Intent push = new Intent(app, DisplayOffer.class)
                .putExtra("title", "Weekend offer").putExtra("message", "Watch a video").putExtra("withbonus", "2");
        DisplayOffer offer = Robolectric.buildActivity(DisplayOffer.class, push).setup().get();
        assertEquals("Weekend offer", offer.getTitle().toString());

        // The filled reward of 100 ends as a credit of 200 once the dialog's positive button is
        // clicked, with withbonus 2 in the intent. The message text lists both the bonus coins and
        // the claimed reward.
        MobileAds.fillRewardedVideoForTest(100);
        offer.claimButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50000 + 200, GameConfig.netCredits);
        assertTrue(offer.messageView.getText().toString().contains("Bonus Coins :20000\n\nReward Claimed\n200 Coins"));

        // The dismiss button finishes the activity.
        offer.dismissButton.performClick();
        assertTrue(offer.isFinishing());
    }
}
