package unnamed;

import android.content.Context;

/**
 * Converts dp to px.
 */
public final class DimenUtils {
    public static float dpToPx(Context context, int dp) {
        return IntentLauncher.dpToPx(context, dp);
    }
}
