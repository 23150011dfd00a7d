// Stand-in for the in-app billing helper's Inventory: the products' details and the purchases owned and not yet consumed.
package app.poker.listeners.errors;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

    private final Map<String, SkuDetails> skuDetails = new HashMap<>();
    private final Map<String, Purchase> purchases = new HashMap<>();

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    void addPurchase(SkuDetails details, Purchase purchase) {
        skuDetails.put(details.sku, details);
        purchases.put(purchase.sku, purchase);
    }

    boolean removePurchase(Purchase purchase) {
        return purchase != null && purchases.remove(purchase.sku, purchase);
    }
}
