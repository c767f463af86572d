/*
 * Forwards to UriLauncher.tryOpen and returns its result unchanged.
 */
package unnamed;

import android.content.Context;

/**
 * Opens a link, showing hint when nothing takes it.
 */
public final class BrowserLauncher {
    public static boolean open(Context context, String url, String hint) {
        return UriLauncher.tryOpen(context, url, hint);
    }
}
