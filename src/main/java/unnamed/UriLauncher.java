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
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        } catch (ActivityNotFoundException e) {
            if (!TextUtils.isEmpty(hint)) {
                ToastUtils.show(hint, Toast.LENGTH_SHORT);
            }
            return false;
        }
    }

    public static boolean openUrl(Context context, String url, String hint) {
        return tryOpen(context, url, hint);
    }

    public static boolean openWithHint(Context context, String uri, String hint) {
        return tryOpen(context, uri, hint);
    }

    public static boolean canOpen(Context context, String uri) {
        return tryOpen(context, uri, null);
    }
}
