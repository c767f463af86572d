// Stand-in for Play Billing's table of fixed billing results (Play Billing is not served here).
package unnamed;

public final class BillingResults {
    public static final BillingOutcome OK = of(0, "");
    public static final BillingOutcome SERVICE_DISCONNECTED = of(-1, "Service connection is disconnected.");
    public static final BillingOutcome SERVICE_TIMEOUT = of(-3, "Timeout communicating with service.");
    public static final BillingOutcome SUBSCRIPTIONS_NOT_SUPPORTED = of(-2, "Client does not support subscriptions.");
    public static final BillingOutcome EXTRA_PARAMS_NOT_SUPPORTED = of(-2, "Client does not support extra params.");
    public static final BillingOutcome MULTI_ITEM_NOT_SUPPORTED = of(-2, "Client does not support multi-item purchases.");
    public static final BillingOutcome PRODUCT_DETAILS_NOT_SUPPORTED = of(-2, "Client does not support ProductDetails.");
    public static final BillingOutcome ALTERNATIVE_BILLING_NOT_SUPPORTED = of(-2, "Client does not support alternative billing.");
    public static final BillingOutcome OFFER_ID_TOKEN_NOT_SUPPORTED = of(-2, "Client does not support offer_id_token.");
    public static final BillingOutcome ACKNOWLEDGE_NOT_SUPPORTED = of(-2, "Client does not support acknowledging purchases.");
    public static final BillingOutcome INVALID_PURCHASE_TOKEN = of(5, "Invalid purchase token.");
    public static final BillingOutcome EMPTY_SKU_TYPE = of(5, "SKU type can't be empty.");
    public static final BillingOutcome EMPTY_PRODUCT_TYPE = of(5, "Product type can't be empty.");

    private static BillingOutcome of(int code, String message) {
        BillingOutcome outcome = new BillingOutcome();
        outcome.responseCode = code;
        outcome.debugMessage = message;
        return outcome;
    }
}
