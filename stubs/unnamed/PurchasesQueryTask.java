// Stand-in for Play Billing's owned-purchases query (Play Billing is not served here).
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;
import java.util.concurrent.Callable;

public class PurchasesQueryTask implements Callable<Object> {
    private final BillingConnectionImpl client;
    private final String type;
    private final PurchasesQueryCallback listener;

    public PurchasesQueryTask(BillingConnectionImpl client, String type, PurchasesQueryCallback listener) {
        this.client = client;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Object call() {
        List<Purchase> owned = client.service.getPurchases(type);
        // This stub always reports OK, while the real Play Billing query can report an error
        // result.
        client.uiHandler.post(() -> listener.processPendingPurchases(BillingResults.OK, owned));
        return null;
    }
}
