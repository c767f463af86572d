// Stand-in for Play Billing's product of a details query, under the purchase screen's name.
package unnamed;

public class SkuEntry extends SkuItem {
    public SkuEntry(String sku) {
        super(sku);
    }
}
