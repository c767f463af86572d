// Stand-in for Play Billing's AcknowledgePurchaseParams (Play Billing is not served here).
package unnamed;

public class AcknowledgeRequest {
    public String purchaseToken;
}
