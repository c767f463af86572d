package unnamed;

import android.content.Context;

/**
 * Reads the background corner radius setting; converts dp to px.
 */
public final class DimensionUtils {
    public static int getCornerRadius(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }

    public static int dpToPx(Context context, float dp) {
        return IntentLauncher.dpToPx(context, dp);
    }
}
