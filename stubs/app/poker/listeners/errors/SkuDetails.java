// Stand-in for the in-app billing helper's SkuDetails: what the store tells of a product for sale.
package app.poker.listeners.errors;

public class SkuDetails {

    public final String sku;
    public final String title;
    public final String description;
    /** The price as the store shows it, e.g. "$0.99". */
    public final String price;
    public final long priceMicros;
    public final String currencyCode;

    public SkuDetails(String sku, String title, String description, String price, long priceMicros, String currencyCode) {
        this.sku = sku;
        this.title = title;
        this.description = description;
        this.price = price;
        this.priceMicros = priceMicros;
        this.currencyCode = currencyCode;
    }
}
