// Stand-in for Play Billing's BillingClientImpl (Play Billing is not served here): it connects to
// the stand-in billing service and runs the app's billing tasks on a worker thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class BillingConnectionImpl extends BillingConnection {
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public boolean subscriptionsSupported;
    public boolean multiItemSupported;
    public boolean productDetailsSupported;
    public boolean alternativeBillingEnabled;
    public boolean apiV9Supported;
    public boolean pendingPurchasesEnabled;
    public boolean offerIdTokenSupported;
    public boolean skuPackageNameSupported;
    private final PurchasesUpdateCallback listener;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public BillingConnectionImpl(boolean enablePendingPurchases, Context context, PurchasesUpdateCallback listener) {
        this.pendingPurchasesEnabled = enablePendingPurchases;
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    public void startConnection(BillingSetupCallback callback) {
        // Connects at once and reports OK, unlike Play Billing, which binds the Play Store's
        // billing service and sets these support flags from what that service reports.
        service = new BillingService();
        extraParamsSupported = true;
        apiV9Supported = true;
        subscriptionsSupported = true;
        uiHandler.post(() -> callback.queryProductDetails(BillingResults.OK));
    }

    public boolean isReady() {
        return service != null;
    }

    public void dispatchPurchasesUpdated(BillingOutcome result) {
        uiHandler.post(() -> listener.onPurchasesUpdated(result, null));
    }

    /** Runs task; past 95% of timeout unfinished, it is cancelled and onTimeout runs on handler. */
    public Future submit(Callable task, long timeout, Runnable onTimeout, Handler handler) {
        Future future = executor.submit(task);
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeout * 0.95));
        return future;
    }

    public Handler resolveHandler() {
        return Looper.myLooper() == null ? uiHandler : new Handler(Looper.myLooper());
    }

    public BillingOutcome unavailableResult() {
        return isReady() ? BillingResults.OK : BillingResults.SERVICE_DISCONNECTED;
    }
}
