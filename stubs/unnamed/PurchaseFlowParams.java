// Stand-in for Play Billing's BillingFlowParams (Play Billing is not served here).
package unnamed;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzu;

import java.util.ArrayList;

public class PurchaseFlowParams {
    public boolean hasSkuPackageName;
    public String accountId;
    public String profileId;
    public String oldPurchaseToken;
    public int prorationMode;
    public ArrayList<SkuDetails> skuDetailsList;
    public boolean vrPurchaseFlow;
    public zzu productDetailsParams;
}
