// Stand-in for Play Billing's timeout of an acknowledgement (Play Billing is not served here).
package unnamed;

public class AcknowledgeTimeoutTask implements Runnable {
    private final PurchaseAcknowledgeCallback listener;

    public AcknowledgeTimeoutTask(PurchaseAcknowledgeCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onPurchaseFailed(BillingResults.SERVICE_TIMEOUT);
    }
}
