/*
 * Runs a purchase screen for a single in-app product. onCreate opens a billing connection,
 * observes account info, wires the click listeners and fills a scrolling comment overlay. Once
 * queryProductDetails receives a result code of 0, it asks for the product's details and for
 * purchases the user already owns. Loaded details fill the product card and are stored as the pay
 * button's tag. A pay tap builds a buy-intent request and starts the proxy billing activity. Each
 * purchase that comes back is verified by the server in checkPurchaseResult and then acknowledged,
 * and all of these steps share billingClient, viewModel and loadingDialog.
 */
package com.example.raccoon.dialogwidget.app.activity.purchase;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.example.raccoon.dialogwidget.R;
import com.example.raccoon.dialogwidget.app.activity.login.LoginActivity;
import com.example.raccoon.dialogwidget.databinding.ActivityPurchaseGoogleBinding;
import com.google.android.gms.internal.play_billing.zzu;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.app.bean.GoogleCheckPayResultReqBody;
import com.jalnezo.comm.widget.global.base.BaseAppActivity;
import com.jalnezo.proto.PbData;
import com.xxxlin.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import me.blankm.danmuku.DanMuView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountInfoBinder;
import unnamed.AcknowledgeRequest;
import unnamed.AcknowledgeTask;
import unnamed.AcknowledgeTimeoutTask;
import retrofit2.Call;
import retrofit2.Callback;
import unnamed.ApiClient;
import retrofit2.Response;
import unnamed.AppLog;
import unnamed.BillingConnection;
import unnamed.BillingConnectionImpl;
import unnamed.BillingLogger;
import unnamed.BillingOutcome;
import unnamed.BillingResults;
import unnamed.BillingSetupCallback;
import unnamed.BuyIntentTask;
import unnamed.DanMuController;
import unnamed.DanMuData;
import unnamed.DanMuItem;
import unnamed.LegacyBuyIntentTask;
import unnamed.LoadingDialog;
import unnamed.ProductOfferParams;
import unnamed.PurchaseAcknowledgeCallback;
import unnamed.PurchaseFlowParams;
import unnamed.PurchaseViewModel;
import unnamed.PurchasesQueryCallback;
import unnamed.PurchasesQueryTask;
import unnamed.PurchasesTimeoutTask;
import unnamed.PurchasesUpdateCallback;
import unnamed.SkuDetailsCallback;
import unnamed.SkuDetailsQueryTask;
import unnamed.SkuDetailsTimeoutTask;
import unnamed.SkuEntry;
import unnamed.WebUtils;

/**
 * Acts as its own listener for clicks and for every billing callback: connection setup, purchase
 * updates, purchase queries, product-details results and acknowledgement. The billing code
 * therefore reports straight back into this instance.
 */
public class GooglePurchaseActivity extends BaseAppActivity<ActivityPurchaseGoogleBinding>
        implements View.OnClickListener, PurchaseAcknowledgeCallback, BillingSetupCallback, PurchasesUpdateCallback, PurchasesQueryCallback, SkuDetailsCallback {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Obtained in onCreate after the billing connection has started. It supplies the accountInfo
     * live data and is asked to refresh it when acknowledgement fails.
     */
    public PurchaseViewModel viewModel;

    /**
     * Created once in onCreate. Every billing call in this class casts it to BillingConnectionImpl
     * to reach flags such as isReady, apiV9Supported and extraParamsSupported.
     */
    public BillingConnection billingClient;
    /**
     * Replaced on each checkPurchaseResult call, so when several purchases are verified at once
     * only the most recent dialog is held here. onPurchaseFailed dismisses whatever dialog this
     * field holds at that moment.
     */
    public LoadingDialog    loadingDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first, because the binding used on the next lines is read from
        // the base activity.
        super.onCreate(savedInstanceState);
        // Marks the product card as selected, so it shows as the chosen item before any details
        // arrive.
        binding.goodsLayoutForever.setSelected(true);
        // The activity itself is handed to the client, so billing events arrive on the callback
        // methods this class implements.
        BillingConnectionImpl client = new BillingConnectionImpl(true, this, this);
        billingClient = client;
        // The outcome of the connection attempt is reported back to this activity through its
        // BillingSetupCallback role.
        client.startConnection(this);
        viewModel = getViewModel(PurchaseViewModel.class);
        // AccountInfoBinder is given this activity and is notified whenever the account info in
        // the view model changes.
        viewModel.accountInfo.observe(this, new AccountInfoBinder(this));
        binding.profileLayout.setOnClickListener(this);
        binding.backImg.setOnClickListener(this);
        binding.readVipFeatDocTv.setOnClickListener(this);
        binding.payLayout.setOnClickListener(this);


        // The controller may be absent, so prepare runs only when one exists.
        DanMuController danMuController = binding.danMuView.controller;
        if (danMuController != null) {
            danMuController.prepare();
        }
        // When the view reports that no items are left on screen, a fresh batch from DanMuData is
        // added, which keeps the overlay scrolling indefinitely.
        binding.danMuView.setOnDanMuExistListener(new DanMuView.OnDanMuExistListener() {
            @Override
            public void onDanMuExist(boolean isExist) {
                if (!isExist) {
                    ArrayList<DanMuItem> danMuInfoArrayList = DanMuData.createItems();
                    for (DanMuItem danMuInfo : danMuInfoArrayList) {
                        binding.danMuView.addDanMu(danMuInfo);
                    }
                }
            }
        });
        // Initial batch of overlay items, added once at creation. Later batches come only from the
        // listener above.
        for (DanMuItem danMuInfo : (ArrayList<DanMuItem>) DanMuData.createItems()) {
            binding.danMuView.addDanMu(danMuInfo);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.backImg) {
            // Closes the activity and also removes its task from the recent-tasks list.
            finishAndRemoveTask();

        } else if (v == binding.readVipFeatDocTv) {
            // Opens the VIP feature description page through WebUtils.
            WebUtils.openUrl(this, "https://support.example/products/vip-features");

        } else if (v == binding.payLayout) {
            // Purchasing requires a signed-in user. Otherwise the login screen is opened instead.
            if (BaseApp.instance.isLoggedIn()) {
                // The tag is set only in onSkuDetailsLoaded. Until details have loaded it is null,
                // and there is nothing to buy yet.
                SkuDetails skuDetails = (SkuDetails) binding.payLayout.getTag();
                if (skuDetails == null) return;

                // The app's own user id becomes the profile id of the purchase. The linked account
                // id falls back to an empty string when the account info or its field is missing.
                String accountId =  BaseApp.account.getUserId();
                PbData.AccountInfo accountInfo =  BaseApp.account.accountInfo.getValue();
                String gAccountId = accountInfo != null && !TextUtils.isEmpty(accountInfo.getStrGoogleAccountId()) ? accountInfo.getStrGoogleAccountId() : "";
                // Wraps the single chosen product in a list so the same checks used for multi-item
                // purchases can run on it.
                List<SkuDetails> selectedSkuDetails = new ArrayList<>();
                selectedSkuDetails.add(skuDetails);
                if (selectedSkuDetails.isEmpty()) {
                    throw new IllegalArgumentException(
                            "Details of the products must be provided.");
                }
                if (selectedSkuDetails.contains(null)) {
                    throw new IllegalArgumentException(
                            "SKU cannot be null.");
                }
                // These checks apply only to multi-item purchases. All items must share a type and
                // a package name, unless the first item or the item being checked has type
                // play_pass_subs.
                if (selectedSkuDetails.size() > 1) {
                    SkuDetails firstSku = selectedSkuDetails.get(0);
                    String skuType = firstSku.getType();
                    for (int i = 0, n = selectedSkuDetails.size(); i < n; i++) {
                        SkuDetails newSku = selectedSkuDetails.get(i);
                        if (!skuType.equals("play_pass_subs") && !newSku.getType().equals("play_pass_subs") && !skuType.equals(newSku.getType())) {
                            throw new IllegalArgumentException(
                                    "SKUs should have the same type.");
                        }
                    }

                    String oldSkuPackageName = firstSku.getPackageName();
                    for (int i = 0, n = selectedSkuDetails.size(); i < n; i++) {
                        SkuDetails newSku = selectedSkuDetails.get(i);
                        if (!skuType.equals("play_pass_subs") && !newSku.getType().equals("play_pass_subs") && !oldSkuPackageName.equals(newSku.getPackageName())) {
                            throw new IllegalArgumentException(
                                    "All SKUs must have the same package name.");
                        }
                    }


                }
                // Collects the request values read by the launch code below. prorationMode is 0
                // and oldPurchaseToken is null, so no replacement of an earlier purchase is
                // requested.
                PurchaseFlowParams mParams = new PurchaseFlowParams();
                // True when the product carries a package name. It later counts as an extra
                // parameter and can raise the API version to 15.
                mParams.hasSkuPackageName = !selectedSkuDetails.get(0).getPackageName().isEmpty();
                mParams.accountId = gAccountId;
                mParams.profileId = accountId;
                mParams.oldPurchaseToken = null;
                mParams.prorationMode = 0;
                mParams.skuDetailsList = new ArrayList<>(selectedSkuDetails);
                mParams.vrPurchaseFlow = false;
                mParams.productDetailsParams = zzu.zzh();

                // Launches the billing flow directly through the billing service.
                BillingConnectionImpl client = (BillingConnectionImpl) billingClient;
                BillingOutcome result;
                launch:
                {
                    // Without a live connection, the purchase listener is told the service is
                    // disconnected and nothing else is attempted.
                    if (!client.isReady()) {
                        result = BillingResults.SERVICE_DISCONNECTED;
                        client.dispatchPurchasesUpdated(result);
                    } else {
                        ArrayList<SkuDetails> skuList = new ArrayList<>();
                        skuList.addAll(mParams.skuDetailsList);
                        zzu productParamsList = mParams.productDetailsParams;
                        Iterator<SkuDetails> skuIterator = skuList.iterator();
                        SkuDetails firstSku = skuIterator.hasNext() ? skuIterator.next() : null;
                        Iterator productIterator = productParamsList.iterator();
                        ProductOfferParams firstProduct = (ProductOfferParams) (productIterator.hasNext() ? productIterator.next() : null);
                        // The first product supplies the id and type passed to the buy-intent
                        // task. An empty list fails here with a NullPointerException.
                        Objects.requireNonNull(firstSku);
                        String skuId = firstSku.getSku();
                        String skuType = firstSku.getType();
                        // Capability checks run in this order, and the first one that fails ends
                        // the launch: subscriptions, extra parameters, multiple items, product
                        // details.
                        if (skuType.equals("subs") && !client.subscriptionsSupported) {
                            BillingLogger.warn("BillingClient", "Current client doesn't support subscriptions.");
                            result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
                            client.dispatchPurchasesUpdated(result);
                        } else if ((mParams.vrPurchaseFlow || mParams.accountId != null || mParams.profileId != null
                                || mParams.prorationMode != 0 || mParams.hasSkuPackageName) && !client.extraParamsSupported) {
                            BillingLogger.warn("BillingClient", "Current client doesn't support extra params for buy intent.");
                            result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                            client.dispatchPurchasesUpdated(result);
                        } else if (skuList.size() > 1 && !client.multiItemSupported) {
                            BillingLogger.warn("BillingClient", "Current client doesn't support multi-item purchases.");
                            result = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                            client.dispatchPurchasesUpdated(result);
                        } else if (!productParamsList.isEmpty() && !client.productDetailsSupported) {
                            BillingLogger.warn("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            result = BillingResults.PRODUCT_DETAILS_NOT_SUPPORTED;
                            client.dispatchPurchasesUpdated(result);
                        } else {
                            boolean alternativeBilling = client.alternativeBillingEnabled;
                            // Alternative billing is passed as an extra parameter, so it needs the
                            // same support flag.
                            if (alternativeBilling && !client.extraParamsSupported) {
                                BillingLogger.warn("BillingClient", "Current client doesn't support alternative billing.");
                                result = BillingResults.ALTERNATIVE_BILLING_NOT_SUPPORTED;
                                client.dispatchPurchasesUpdated(result);
                            } else {
                                Future future;
                                // The extra-parameter path builds a Bundle of options and chooses
                                // an API version. Older clients fall back to LegacyBuyIntentTask,
                                // which receives only the product id and type.
                                if (client.extraParamsSupported) {
                                    boolean apiV9Supported = client.apiV9Supported;
                                    boolean pendingPurchasesEnabled = client.pendingPurchasesEnabled;
                                    String libraryVersion = client.libraryVersion;
                                    int threadCount = BillingLogger.THREAD_COUNT;
                                    Bundle extraParams = new Bundle();
                                    // The library version is always sent. The options that follow
                                    // are added only when they are set, for example a non-zero
                                    // proration mode or a non-empty account or profile id.
                                    extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                    int prorationMode = mParams.prorationMode;
                                    if (prorationMode != 0) {
                                        extraParams.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(mParams.accountId)) {
                                        extraParams.putString("accountId", mParams.accountId);
                                    }
                                    if (!TextUtils.isEmpty(mParams.profileId)) {
                                        extraParams.putString("obfuscatedProfileId", mParams.profileId);
                                    }
                                    if (mParams.vrPurchaseFlow) {
                                        extraParams.putBoolean("vr", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(mParams.oldPurchaseToken)) {
                                        extraParams.putString("oldSkuPurchaseToken", mParams.oldPurchaseToken);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("paymentsPurchaseParams", null);
                                    }
                                    // Pending purchases are requested only when the client both
                                    // supports API 9 and has them enabled.
                                    if (apiV9Supported && pendingPurchasesEnabled) {
                                        extraParams.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBilling) {
                                        extraParams.putBoolean("enableAlternativeBilling", true);
                                    }
                                    List productList;
                                    // For each product, fields are read from its parsed JSON and
                                    // one entry is added to each parallel list, so index i in
                                    // every list refers to product i. A list is put into the
                                    // Bundle only if at least one entry is non-empty or non-zero.
                                    // Example: a single product with no offer fields sends no
                                    // offer lists, and sends skuDetailsTokens only if it has a
                                    // token.
                                    if (!skuList.isEmpty()) {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        ArrayList<String> offerIds = new ArrayList<>();
                                        ArrayList<Integer> offerTypes = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        boolean hasOfferIdToken = false;
                                        boolean hasOfferId = false;
                                        boolean hasOfferType = false;
                                        boolean hasSerializedDocId = false;
                                        for (SkuDetails sku : skuList) {
                                            if (!sku.parsedJson.optString("skuDetailsToken").isEmpty()) {
                                                skuDetailsTokens.add(sku.parsedJson.optString("skuDetailsToken"));
                                            }
                                            String offerIdToken = sku.parsedJson.optString("offerIdToken");
                                            // Falls back to the snake_case key when the camelCase
                                            // offer token key is empty.
                                            if (offerIdToken.isEmpty()) {
                                                offerIdToken = sku.parsedJson.optString("offer_id_token");
                                            }
                                            String offerId = sku.parsedJson.optString("offer_id");
                                            int offerType = sku.parsedJson.optInt("offer_type");
                                            String serializedDocId = sku.parsedJson.optString("serializedDocid");
                                            offerIdTokens.add(offerIdToken);
                                            hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                            offerIds.add(offerId);
                                            hasOfferId |= !TextUtils.isEmpty(offerId);
                                            offerTypes.add(Integer.valueOf(offerType));
                                            hasOfferType |= offerType != 0;
                                            hasSerializedDocId |= !TextUtils.isEmpty(serializedDocId);
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        productList = productParamsList;
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (hasOfferIdToken) {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        }
                                        if (hasOfferId) {
                                            extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                        }
                                        if (hasOfferType) {
                                            extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                        }
                                        if (hasSerializedDocId) {
                                            extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        // The first product travels as the main id on the task.
                                        // Products from index 1 onward are listed here together
                                        // with their types.
                                        if (skuList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuList.size() - 1);
                                            for (int i = 1; i < skuList.size(); i++) {
                                                additionalSkus.add(skuList.get(i).getSku());
                                                additionalSkuTypes.add(skuList.get(i).getType());
                                            }
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    } else {
                                        productList = productParamsList;
                                        ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        if (productList.size() > 0) {
                                            ProductOfferParams firstParams = (ProductOfferParams) productList.get(0);
                                            throw null;
                                        }
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                            extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // Once an offer token list has been added, the request needs a
                                    // client that understands it. Otherwise the launch stops with
                                    // OFFER_ID_TOKEN_NOT_SUPPORTED.
                                    if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.offerIdTokenSupported) {
                                        result = BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED;
                                        client.dispatchPurchasesUpdated(result);
                                        break launch;
                                    }
                                    boolean hasPackageName;
                                    // A non-empty package name on the first product is sent along
                                    // and later allows API version 15.
                                    if (!TextUtils.isEmpty(firstSku.getPackageName())) {
                                        extraParams.putString("skuPackageName", firstSku.getPackageName());
                                        hasPackageName = true;
                                    } else {
                                        if (firstProduct != null) {
                                            throw null;
                                        }
                                        hasPackageName = false;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("accountName", null);
                                    }
                                    Intent launchIntent = getIntent();
                                    if (launchIntent == null) {
                                        BillingLogger.warn("BillingClient", "Activity's intent is null.");
                                    } else if (!TextUtils.isEmpty(launchIntent.getStringExtra("PROXY_PACKAGE"))) {
                                        String proxyPackage = launchIntent.getStringExtra("PROXY_PACKAGE");
                                        extraParams.putString("proxyPackage", proxyPackage);
                                        try {
                                            extraParams.putString("proxyPackageVersion",
                                                    client.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            extraParams.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Billing API version used for the buy intent request.
                                    int apiVersion;
                                    if (client.productDetailsSupported && !productList.isEmpty()) {
                                        apiVersion = 17;
                                    } else if (client.skuPackageNameSupported && hasPackageName) {
                                        apiVersion = 15;
                                    } else if (client.apiV9Supported) {
                                        apiVersion = 9;
                                    } else {
                                        apiVersion = mParams.vrPurchaseFlow ? 7 : 6;
                                    }
                                    // Submits the buy-intent request with a 5000 ms limit and the
                                    // client's UI handler, without a timeout task.
                                    future = client.submit(new BuyIntentTask(client, apiVersion, skuId, skuType, mParams, extraParams), 5000L, null, client.uiHandler);
                                } else {
                                    future = client.submit(new LegacyBuyIntentTask(client, skuId, skuType), 5000L, null, client.uiHandler);
                                }
                                try {
                                    // Waits up to 5000 ms on the click's thread for the buy-intent
                                    // Bundle. A timeout surfaces as TimeoutException below.
                                    Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = BillingLogger.getResponseCode(buyIntentBundle, "BillingClient");
                                    String debugMessage = BillingLogger.getDebugMessage(buyIntentBundle, "BillingClient");
                                    // A non-zero code from the service is wrapped in a new outcome
                                    // with its debug message and reported to the purchase
                                    // listener.
                                    if (responseCode != 0) {
                                        BillingLogger.warn("BillingClient",
                                                "Unable to buy item, Error response code: " + responseCode);
                                        result = new BillingOutcome();
                                        result.responseCode = responseCode;
                                        result.debugMessage = debugMessage;
                                        client.dispatchPurchasesUpdated(result);
                                        break launch;
                                    }
                                    // The service's pending intent is launched through
                                    // ProxyBillingActivity. The purchase result then arrives later
                                    // in onPurchasesUpdated.
                                    Intent proxyIntent = new Intent(this, ProxyBillingActivity.class);
                                    proxyIntent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                    startActivity(proxyIntent);
                                } catch (TimeoutException | CancellationException e) {
                                    BillingLogger.warnWithError("BillingClient", "Time out while launching billing flow. Try to reconnect",
                                            e);
                                    result = BillingResults.SERVICE_TIMEOUT;
                                    client.dispatchPurchasesUpdated(result);
                                    break launch;
                                } catch (Exception e) {
                                    BillingLogger.warnWithError("BillingClient", "Exception while launching billing flow. Try to reconnect",
                                            e);
                                    result = BillingResults.SERVICE_DISCONNECTED;
                                    client.dispatchPurchasesUpdated(result);
                                    break launch;
                                }
                                // OK only means the billing screen was started, not that anything
                                // was bought.
                                result = BillingResults.OK;
                            }
                        }
                    }
                }
                AppLog.debug(result.toString());

            } else {
                openActivity(LoginActivity.class);
            }

        } else if (v == binding.profileLayout) {
            // Tapping the profile does something only when the user is signed out.
            if (!BaseApp.instance.isLoggedIn()) {
                openActivity(LoginActivity.class);
            }
        }
    }

    /**
     * Shows a loading dialog and sends the purchase's original JSON and signature to the server.
     * If the server answers with code 0, the purchase token is acknowledged with the billing
     * service. The dialog is dismissed in both network callbacks, and a toast shows the server
     * message, the HTTP message or the error message.
     */
    public final void checkPurchaseResult(Purchase purchase) {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.dialog.show();
        GoogleCheckPayResultReqBody req = new GoogleCheckPayResultReqBody();
        req.setData(purchase.getOriginalJson());
        req.setSign(purchase.getSignature());
        ApiClient.instance.checkGooglePayResult(req).enqueue(new Callback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                loadingDialog.dialog.dismiss();
                if (response.isSuccessful() && response.body() != null) {
                    BaseResp baseResp = response.body();
                    // Only a response body with code 0 counts as a verified purchase. Other codes
                    // skip acknowledgement but still show the server's message.
                    if (baseResp.getCode() == 0) {
                        String purchaseToken = purchase.getPurchaseToken();
                        // A missing token throws inside the network callback, before any
                        // acknowledgement is attempted.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }
                        AcknowledgeRequest request = new AcknowledgeRequest();
                        request.purchaseToken = purchaseToken;
                        GooglePurchaseActivity activity = GooglePurchaseActivity.this;
                        BillingConnectionImpl client = (BillingConnectionImpl) activity.billingClient;
                        // Checks run in order: a live connection, a non-empty token, then API 9
                        // support, which acknowledgement needs. Each failure goes to
                        // onPurchaseFailed.
                        if (!client.isReady()) {
                            activity.onPurchaseFailed(BillingResults.SERVICE_DISCONNECTED);
                        } else if (TextUtils.isEmpty(request.purchaseToken)) {
                            BillingLogger.warn("BillingClient", "Please provide a valid purchase token.");
                            activity.onPurchaseFailed(BillingResults.INVALID_PURCHASE_TOKEN);
                        } else if (!client.apiV9Supported) {
                            activity.onPurchaseFailed(BillingResults.ACKNOWLEDGE_NOT_SUPPORTED);
                        } else if (client.submit(new AcknowledgeTask(client, request, activity), 30000L, new AcknowledgeTimeoutTask(activity), client.resolveHandler()) == null) {
                            activity.onPurchaseFailed(client.unavailableResult());
                        }
                    }
                    // Shown for every successful HTTP response, whatever the server code.
                    ToastUtils.show(baseResp.getMsg(), Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.show(response.message(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable t) {
                loadingDialog.dialog.dismiss();
                ToastUtils.show(t.getMessage(), Toast.LENGTH_SHORT);
            }
        });
    }

    @Override
    public void onPurchaseFailed(BillingOutcome billingResult) {
        AppLog.debug(billingResult.toString());
        loadingDialog.dialog.dismiss();
        viewModel.refreshAccountInfo(true);
    }

    @Override
    public void queryProductDetails(BillingOutcome billingResult) {
        AppLog.debug(billingResult.toString());
        if (billingResult.responseCode == 0) {
            final List<String> skuList = new ArrayList<>();
            skuList.add("4");
            List<String> querySkus = new ArrayList<>(skuList);
            BillingConnectionImpl client = (BillingConnectionImpl) billingClient;
            if (!client.isReady()) {
                onSkuDetailsLoaded(BillingResults.SERVICE_DISCONNECTED, null);
            } else if (!TextUtils.isEmpty("inapp")) {
                List<SkuEntry> productList = new ArrayList<>();
                // Each id must be non-empty, otherwise the query is abandoned with an exception.
                // Valid ids are wrapped as SkuEntry objects.
                for (String sku : querySkus) {
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    productList.add(new SkuEntry(sku));
                }
                // The query has a 30000 ms timeout, handled by SkuDetailsTimeoutTask. A null
                // return means it was never queued, and onSkuDetailsLoaded receives the client's
                // unavailable result with a null list.
                if (client.submit(new SkuDetailsQueryTask(client, "inapp", productList, this), 30000L, new SkuDetailsTimeoutTask(this), client.resolveHandler()) == null) {
                    onSkuDetailsLoaded(client.unavailableResult(), null);
                }
            } else {
                BillingLogger.warn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                onSkuDetailsLoaded(BillingResults.EMPTY_SKU_TYPE, null);
            }

            // Owned purchases are reported to processPendingPurchases, so already-paid items are
            // sent for server verification again.
            BillingConnectionImpl purchasesClient = (BillingConnectionImpl) billingClient;
            if (!purchasesClient.isReady()) {
                processPendingPurchases(BillingResults.SERVICE_DISCONNECTED, zzu.zzh());
            } else if (TextUtils.isEmpty("inapp")) {
                BillingLogger.warn(
                        "BillingClient",
                        "Please provide a valid product type.");
                processPendingPurchases(BillingResults.EMPTY_PRODUCT_TYPE, zzu.zzh());
            } else if (purchasesClient.submit(new PurchasesQueryTask(purchasesClient, "inapp", this), 30000L, new PurchasesTimeoutTask(this), purchasesClient.resolveHandler()) == null) {
                processPendingPurchases(purchasesClient.unavailableResult(), zzu.zzh());
            }
        }
    }

    @Override
    public void onPurchasesUpdated(BillingOutcome billingResult, List<Purchase> list) {
        AppLog.info(billingResult.toString());
        if (billingResult.responseCode == 0 && list != null) {
            ToastUtils.show(getString(R.string.pay_success), Toast.LENGTH_SHORT);
            for (Purchase purchase : list) {
                AppLog.debug(purchase.toString());
                checkPurchaseResult(purchase);
            }

        } else if (billingResult.responseCode == 1) {
            ToastUtils.show(getString(R.string.pay_cancel), Toast.LENGTH_SHORT);
        } else {
            ToastUtils.show(billingResult.toString(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void processPendingPurchases(BillingOutcome billingResult, List<Purchase> list) {
        AppLog.debug(billingResult.toString());
        for (int i = 0; i < list.size(); i++) {
            Purchase purchase = list.get(i);
            AppLog.debug(purchase.toString());
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                checkPurchaseResult(purchase);
            }
        }
    }

    @Override
    public void onSkuDetailsLoaded(BillingOutcome billingResult, List<SkuDetails> list) {
        if (billingResult.responseCode == 0) {
            if (!list.isEmpty()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SkuDetails skuDetails = list.get(0);
                        AppLog.debug(skuDetails.getOriginalJson());
                        try {
                            // The title comes from the name field of the original JSON. If parsing
                            // or the lookup fails, getTitle is used instead.
                            JSONObject object = new JSONObject(skuDetails.getOriginalJson());
                            binding.goods2TitleTv.setText(object.getString("name"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                            binding.goods2TitleTv.setText(skuDetails.getTitle());
                        }
                        binding.goods2InfoTv.setText(skuDetails.getDescription());
                        binding.goods2PriceTv.setText(skuDetails.getPrice());
                        // The discount line formats the fixed value 8.0 with the device's default
                        // locale.
                        binding.goods2DiscountInfoTv.setText(String.format(Locale.getDefault(), getString(R.string.goods_discount_format), 8.0F));

                        // The selected-item summary reuses whichever title was set above.
                        String itemName = binding.goods2TitleTv.getText().toString();
                        binding.curGoodsInfoTv.setText(itemName);
                        binding.payLayout.setTag(skuDetails);
                        binding.payTv.setText(R.string.now_pay);
                    }
                });
            }
        }
    }
}
