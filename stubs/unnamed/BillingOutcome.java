// Stand-in for Play Billing's BillingResult (Play Billing is not served here).
package unnamed;

public class BillingOutcome {
    public int responseCode;
    public String debugMessage = "";

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
