/*
 * Opens url through UriLauncher.tryOpen with no hint, returning false when no app takes it.
 */
package unnamed;

import android.content.Context;

/**
 * Opens a link.
 */
public final class WebLauncher {
    public static boolean openUrl(Context context, String url) {
        return UriLauncher.tryOpen(context, url, null);
    }
}
