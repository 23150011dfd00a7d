// Stand-in for the in-app billing helper's Purchase: one paid product, not yet consumed.
package app.poker.listeners.errors;

public class Purchase {

    public final String sku;
    public final String token;
    public final String currencyCode;
    /** 0: purchased. */
    public final int purchaseState;
    public final long priceAmountMicros;

    Purchase(SkuDetails details, String token) {
        sku = details.sku;
        this.token = token;
        currencyCode = details.currencyCode;
        purchaseState = 0;
        priceAmountMicros = details.priceMicros;
    }
}
