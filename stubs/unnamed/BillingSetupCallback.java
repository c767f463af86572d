// Stand-in for Play Billing's BillingClientStateListener (Play Billing is not served here).
package unnamed;

public interface BillingSetupCallback {
    void queryProductDetails(BillingOutcome billingResult);
}
