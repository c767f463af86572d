// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (Play Billing is not served here).
package unnamed;

public class ProductOfferParams {
}
