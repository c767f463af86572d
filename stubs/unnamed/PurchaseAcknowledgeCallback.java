// Stand-in for Play Billing's AcknowledgePurchaseResponseListener (Play Billing is not served here).
package unnamed;

public interface PurchaseAcknowledgeCallback {
    void onPurchaseFailed(BillingOutcome billingResult);
}
