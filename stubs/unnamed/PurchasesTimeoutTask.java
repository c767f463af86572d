// Stand-in for Play Billing's timeout of a purchases query (Play Billing is not served here).
package unnamed;

import com.google.android.gms.internal.play_billing.zzu;

public class PurchasesTimeoutTask implements Runnable {
    private final PurchasesQueryCallback listener;

    public PurchasesTimeoutTask(PurchasesQueryCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.processPendingPurchases(BillingResults.SERVICE_TIMEOUT, zzu.zzh());
    }
}
