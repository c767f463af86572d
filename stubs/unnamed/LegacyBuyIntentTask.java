// Stand-in for Play Billing's plain buy-intent request (Play Billing is not served here).
package unnamed;

public class LegacyBuyIntentTask extends BuyIntentTask {
    public LegacyBuyIntentTask(BillingConnectionImpl client, String skuId, String skuType) {
        super(client, 3, skuId, skuType, null, null);
    }
}
