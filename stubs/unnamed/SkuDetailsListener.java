// Stand-in for Play Billing's SkuDetailsResponseListener (Play Billing is not served here).
package unnamed;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface SkuDetailsListener {
    void onSkuDetailsLoaded(BillingOutcome billingResult, List<SkuDetails> list);
}
