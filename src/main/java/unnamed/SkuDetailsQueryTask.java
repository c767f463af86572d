/*
 * Fetches product details for a list of SKU items from the billing service in batches and hands
 * the decoded results to the purchase screen. call walks the list twenty items at a time, sends
 * each batch's ids through the client's service and collects every decoded SkuDetails. The first
 * failing batch stops the loop. The listener hears only when every batch succeeded and at least
 * one detail was decoded; failures are only logged.
 */
package unnamed;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;
import com.example.raccoon.dialogwidget.app.activity.purchase.GooglePurchaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

public final class SkuDetailsQueryTask implements Callable {
    public final BillingConnection client;
    public final SkuDetailsListener listener;
    public final String type;
    /**
     * Each element is cast to SkuItem in call, so an element of any other type throws there.
     */
    public final List skuList;

    public SkuDetailsQueryTask(BillingConnection client, String type, List skuList, SkuDetailsListener listener) {
        this.client = client;
        this.type = type;
        this.skuList = skuList;
        this.listener = listener;
    }

    @Override
    public final Object call() {
        BillingConnection client = this.client;
        String type = this.type;
        List skuList = this.skuList;
        SkuDetailsListener listener = this.listener;
        ArrayList skuDetailsList = new ArrayList<>();
        int size = skuList.size();
        int start = 0;
        int responseCode;
        // Query the SKUs in batches of 20.
        while (true) {
            // Reached only after every batch succeeded. An empty list also ends here, with code 0
            // and no results, so no callback follows.
            if (start >= size) {
                responseCode = 0;
                break;
            }
            int next = start + 20;
            // The end index is capped at the list size: with 45 items the batches cover 0–20,
            // 20–40 and 40–45.
            int end = next > size ? size : next;
            ArrayList batch = new ArrayList<>(skuList.subList(start, end));
            ArrayList<String> itemIds = new ArrayList<>();
            int batchSize = batch.size();
            for (int j = 0; j < batchSize; j++) {
                itemIds.add(((SkuItem) batch.get(j)).sku);
            }
            Bundle request = new Bundle();
            request.putStringArrayList("ITEM_ID_LIST", itemIds);
            request.putString("playBillingLibraryVersion", client.libraryVersion);
            failed: {
                Bundle response;
                try {
                    // The client's flag picks the call; only the extra-params variant also
                    // receives the batch itself, through buildExtraParams.
                    if (client.extraParamsSupported) {
                        response = client.service.getSkuDetailsExtraParams(10, client.context.getPackageName(), type, request,
                                BillingUtils.buildExtraParams(client.extraParamsFlag, client.extraParamsOption, client.libraryVersion, null, batch));
                    } else {
                        response = client.service.getSkuDetails(3, client.context.getPackageName(), type, request);
                    }
                } catch (Exception e) {
                    BillingUtils.logException("BillingClient", "querySkuDetailsAsync got a remote exception (try to reconnect).", e);
                    // A thrown call ends the whole query with code -1, and break failed jumps to
                    // the step that discards the partial results.
                    responseCode = -1;
                    break failed;
                }
                if (response == null) {
                    BillingUtils.logWarning("BillingClient", "querySkuDetailsAsync got null sku details list");
                } else {
                    // Without a details list, the bundle's own code decides the result: a nonzero
                    // code is kept, and a zero code becomes 6.
                    if (!response.containsKey("DETAILS_LIST")) {
                        responseCode = BillingUtils.getResponseCode(response, "BillingClient");
                        BillingUtils.getDebugMessage(response, "BillingClient");
                        if (responseCode != 0) {
                            BillingUtils.logWarning("BillingClient",
                                    new StringBuilder(50).append("getSkuDetails() failed. Response code: ").append(responseCode)
                                    .toString());
                            // This plain break leaves the while loop, not just the labeled block,
                            // so the partial list is not cleared; the nonzero code still skips the
                            // callback.
                            break;
                        }
                        BillingUtils.logWarning("BillingClient",
                                "getSkuDetails() returned a bundle with neither an error nor a detail list.");
                        responseCode = 6;
                        break;
                    }
                    ArrayList<String> detailsList = response.getStringArrayList("DETAILS_LIST");
                    // A key that is present but maps to null falls through to code 4, the same as
                    // a null bundle.
                    if (detailsList != null) {
                        for (int j = 0; j < detailsList.size(); j++) {
                            String detailsJson = detailsList.get(j);
                            SkuDetails skuDetails;
                            try {
                                skuDetails = new SkuDetails(detailsJson);
                            } catch (JSONException e) {
                                BillingUtils.logException("BillingClient", "Got a JSON exception trying to decode SkuDetails.", e);
                                // One undecodable entry fails the whole query and drops the
                                // details already gathered from earlier batches.
                                responseCode = 6;
                                break failed;
                            }
                            BillingUtils.logVerbose("BillingClient", "Got sku details: ".concat(skuDetails.toString()));
                            skuDetailsList.add(skuDetails);
                        }
                        // Only a fully decoded batch moves start on to the next window.
                        start = next;
                        continue;
                    }
                    BillingUtils.logWarning("BillingClient", "querySkuDetailsAsync got null response list");
                }
                responseCode = 4;
            }
            // Reached by leaving the failed block: after an exception, a null bundle or list, or a
            // JSON error.
            skuDetailsList = null;
            break;
        }
        // The listener must be a GooglePurchaseActivity or this cast throws; failures and empty
        // results reach it with no call at all.
        GooglePurchaseActivity googlePurchaseActivity = (GooglePurchaseActivity) listener;
        if (responseCode == 0 && !skuDetailsList.isEmpty()) {
            googlePurchaseActivity.onSkuDetailsLoaded(BillingResults.OK, skuDetailsList);
        }
        // The Callable result is always null, so results travel only through the callback.
        return null;
    }
}
