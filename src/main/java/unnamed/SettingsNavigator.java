/*
 * Passes the context and the action string straight to ActivityLauncher.launch and does nothing
 * else.
 */
package unnamed;

import android.content.Context;

/**
 * Opens a settings page by its action.
 */
public final class SettingsNavigator {
    public static void openSettings(Context context, String action) {
        ActivityLauncher.launch(context, action);
    }
}
