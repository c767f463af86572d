// Stand-in for Play Billing's buy-intent request with extra params (Play Billing is not served here).
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class BuyIntentTask implements Callable<Bundle> {
    private final BillingConnectionImpl client;
    private final String skuId;
    private final String skuType;

    public BuyIntentTask(BillingConnectionImpl client, int apiVersion, String skuId, String skuType, PurchaseFlowParams params, Bundle extraParams) {
        this.client = client;
        this.skuId = skuId;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return client.service.getBuyIntent(skuId, skuType);
    }
}
