// Stand-in for Play Billing's internal helper under the names the purchase screen calls.
package unnamed;

public class BillingLogger extends BillingUtils {
    public static final int THREAD_COUNT = Runtime.getRuntime().availableProcessors();

    public static void warn(String tag, String message) {
        logWarning(tag, message);
    }

    public static void warnWithError(String tag, String message, Throwable e) {
        logException(tag, message, e);
    }
}
