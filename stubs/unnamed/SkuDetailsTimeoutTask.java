// Stand-in for Play Billing's timeout of a details query (Play Billing is not served here).
package unnamed;

public class SkuDetailsTimeoutTask implements Runnable {
    private final SkuDetailsListener listener;

    public SkuDetailsTimeoutTask(SkuDetailsListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onSkuDetailsLoaded(BillingResults.SERVICE_TIMEOUT, null);
    }
}
