// Stand-in for Play Billing's purchase acknowledgement (Play Billing is not served here).
package unnamed;

import java.util.concurrent.Callable;

public class AcknowledgeTask implements Callable<Object> {
    private final BillingConnectionImpl client;
    private final AcknowledgeRequest request;
    private final PurchaseAcknowledgeCallback listener;

    public AcknowledgeTask(BillingConnectionImpl client, AcknowledgeRequest request, PurchaseAcknowledgeCallback listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public Object call() {
        BillingOutcome result = new BillingOutcome();
        result.responseCode = client.service.acknowledgePurchase(request.purchaseToken);
        // Every response code, success too, goes to onPurchaseFailed; Play Billing gives each
        // acknowledge result to one listener method.
        client.uiHandler.post(() -> listener.onPurchaseFailed(result));
        return null;
    }
}
