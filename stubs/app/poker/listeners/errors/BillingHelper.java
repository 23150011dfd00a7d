// Stand-in for the in-app billing helper (IabHelper) and the store's billing service behind it: answers unpaid (billing unavailable) unless a test has called approvePurchaseForTest.
package app.poker.listeners.errors;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BillingHelper {

    private static final int BILLING_UNAVAILABLE = 3;

    public interface OnSetupFinishedListener {
        void onSetupFinished(ErrorInfo result);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(ErrorInfo result, Purchase purchase);
    }

    public interface OnQueryInventoryFinishedListener {
        void onQueryInventoryFinished(ErrorInfo result, Inventory inventory);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, ErrorInfo result);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, SkuDetails> approved = new HashMap<>();
    private final Inventory inventory = new Inventory();
    private boolean storeOpen;
    private boolean disposed;

    public BillingHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(final OnSetupFinishedListener listener) {
        deliver(() -> listener.onSetupFinished(storeAnswer("Setup successful.")));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   final OnPurchaseFinishedListener listener, String extraData) {
        SkuDetails details = approved.remove(sku);
        if (details == null) {
            Log.d("BillingHelper", "purchase of " + sku + ": billing unavailable");
            deliver(() -> listener.onPurchaseFinished(unavailable(), null));
            return;
        }
        final Purchase purchase = new Purchase(details, UUID.randomUUID().toString());
        inventory.addPurchase(details, purchase);
        deliver(() -> listener.onPurchaseFinished(new ErrorInfo(0, "Success"), purchase));
    }

    public void queryInventoryAsync(final OnQueryInventoryFinishedListener listener) {
        deliver(() -> listener.onQueryInventoryFinished(storeAnswer("Inventory refresh successful."), inventory));
    }

    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        final ErrorInfo result = inventory.removePurchase(purchase)
                ? new ErrorInfo(0, "Successful consume of sku " + purchase.sku)
                : new ErrorInfo(8, "Item not owned");
        deliver(() -> listener.onConsumeFinished(purchase, result));
    }

    /** No store screen is ever opened, so no activity result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }

    /**
     * Test only: the store sells this product, and the next purchase flow for its sku is paid.
     * The purchase is then in the inventory until consumed.
     */
    public void approvePurchaseForTest(SkuDetails details) {
        approved.put(details.sku, details);
        storeOpen = true;
    }

    /** The store answers only once a test has approved a purchase in this helper. */
    private ErrorInfo storeAnswer(String success) {
        return storeOpen ? new ErrorInfo(0, success) : unavailable();
    }

    private static ErrorInfo unavailable() {
        return new ErrorInfo(BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    }

    /** Listeners are called on the main thread, as the store's answers come there. */
    private void deliver(final Runnable call) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!disposed) {
                call.run();
            }
        } else {
            mainHandler.post(() -> {
                if (!disposed) {
                    call.run();
                }
            });
        }
    }
}
