/*
 * Starts activities from any context. launch and openSettings open the screen of an action string,
 * and the scanner and payment helpers hand fixed quick items to IntentLauncher.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the screen of an intent action, such as a settings page.
 */
public final class ActivityLauncher {
    public static void launch(Context context, String action) {
        // NEW_TASK is needed when context is not an activity.
        context.startActivity(new Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void openSettings(Context context, String action) {
        launch(context, action);
    }

    public static void openScanner(Context context) {
        IntentLauncher.launchItem(context, QuickItemLists.UNIONPAY_SCAN);
    }

    public static void openPayment(Context context) {
        IntentLauncher.launchItem(context, QuickItemLists.UNIONPAY_PAY);
    }
}
