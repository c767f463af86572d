// Stand-in for Play Billing's PurchasesUpdatedListener (Play Billing is not served here).
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdateCallback {
    void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> list);
}
