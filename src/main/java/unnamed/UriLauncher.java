/*
 * Opens URIs with ACTION_VIEW and turns a missing handler into a false result plus an optional
 * toast. openWithHint chains two attempts, the app scheme first and the web page second. The other
 * public methods forward to tryOpen.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.xxxlin.core.utils.ToastUtils;

/**
 * Opens a link in the app that takes it; when none does, shows hint (if any) and answers false.
 */
public final class UriLauncher {
    public static boolean tryOpen(Context context, String uri, String hint) {
        try {
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
            // start the activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            // A null or empty hint shows nothing.
            if (!TextUtils.isEmpty(hint)) {
                ToastUtils.show(hint, Toast.LENGTH_SHORT);
            }
            return false;
        }
    }

    public static boolean openUrl(Context context, String url, String hint) {
        return tryOpen(context, url, hint);
    }

    /**
     * The Douyin row's search: a Douyin search of word in the Douyin app, else on Douyin's web
     * search; hint shows when nothing takes either.
     */
    public static boolean openWithHint(Context context, String word, String hint) {
        String query = UrlEncoder.encode(word);
        // The first try passes no hint, so no toast shows before the web fallback. || stops at the
        // first success, so the web page opens only when the app link fails. The word "a b" is
        // sent as "a+b".
        return tryOpen(context, "snssdk1128://search?keyword=" + query, null)
                || tryOpen(context, "https://www.douyin.com/search/" + query, hint);
    }

    /**
     * Starts the activity rather than only checking; true means it was opened.
     */
    public static boolean canOpen(Context context, String uri) {
        return tryOpen(context, uri, null);
    }
}
