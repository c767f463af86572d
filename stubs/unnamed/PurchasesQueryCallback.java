// Stand-in for Play Billing's PurchasesResponseListener (Play Billing is not served here).
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesQueryCallback {
    void processPendingPurchases(BillingOutcome billingResult, List<Purchase> list);
}
