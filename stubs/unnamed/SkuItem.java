// Stand-in for Play Billing's product of a details query (Play Billing is not served here).
package unnamed;

public class SkuItem {
    public final String sku;

    /**
     * Takes the product id directly, unlike Play Billing's SkuDetails, which parses it from a JSON
     * string.
     */
    public SkuItem(String sku) {
        this.sku = sku;
    }
}
