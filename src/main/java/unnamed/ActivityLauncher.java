package unnamed;

import android.content.Context;

/**
 * Opens UnionPay's scanner and payment code.
 */
public final class ActivityLauncher {
    public static void openScanner(Context context) {
        IntentLauncher.launchItem(context, QuickItemLists.UNIONPAY_SCAN);
    }

    public static void openPayment(Context context) {
        IntentLauncher.launchItem(context, QuickItemLists.UNIONPAY_PAY);
    }
}
