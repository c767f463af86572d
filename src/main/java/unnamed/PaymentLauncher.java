/*
 * Launches two fixed quick items through IntentLauncher: one opens a scanner and the other a
 * payment code.
 */
package unnamed;

import android.content.Context;

/**
 * Opens Alipay's scanner and payment code.
 */
public final class PaymentLauncher {
    public static void openScan(Context context) {
        IntentLauncher.launchItem(context, QuickItemLists.ALIPAY_SCAN);
    }

    public static void openPayment(Context context) {
        IntentLauncher.launchItem(context, QuickItemLists.ALIPAY_PAY);
    }
}
