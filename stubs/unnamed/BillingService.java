// Stand-in for the Play Store's billing service (Play Billing is not served here). It answers
// unpaid: it lists the products it is given, owns no purchase unless a test adds one, and a buy
// ends cancelled, as there is no Play Store to pay with.
package unnamed;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingService {
    /** The products on sale: SKU to its details JSON (productId, type, title, description, price). */
    public static final Map<String, String> products = new LinkedHashMap<>();
    /** The purchases owned. */
    public static final List<Purchase> purchases = new ArrayList<>();

    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle request) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : request.getStringArrayList("ITEM_ID_LIST")) {
            if (products.containsKey(sku)) {
                details.add(products.get(sku));
            }
        }
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 0);
        response.putStringArrayList("DETAILS_LIST", details);
        return response;
    }

    public Bundle getSkuDetailsExtraParams(int apiVersion, String packageName, String type, Bundle request, Bundle extraParams) {
        return getSkuDetails(apiVersion, packageName, type, request);
    }

    public Bundle getBuyIntent(String sku, String type) {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 1);
        response.putString("DEBUG_MESSAGE", "No Play Store to pay with: the purchase of " + sku + " was cancelled.");
        return response;
    }

    public List<Purchase> getPurchases(String type) {
        return new ArrayList<>(purchases);
    }

    /** 0 when the purchase of the token is owned, else 8 (item not owned). */
    public int acknowledgePurchase(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                return 0;
            }
        }
        return 8;
    }
}
