package unnamed;

import android.content.Context;

/**
 * Converts dp to px.
 */
public final class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return IntentLauncher.dpToPx(context, dp);
    }
}
