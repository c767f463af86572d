/*
 * Starts ACTION_VIEW for url with no FLAG_ACTIVITY_NEW_TASK and no catch; unlike
 * UriLauncher.tryOpen, an ActivityNotFoundException reaches the caller.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web pages in the browser.
 */
public final class WebUtils {
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
