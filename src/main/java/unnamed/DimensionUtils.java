package unnamed;

import android.content.Context;

/**
 * Reads the text size setting (sp); converts dp to px.
 */
public final class DimensionUtils {
    public static int dpToPx(Context context, int dp) {
        return IntentLauncher.dpToPx(context, dp);
    }

    public static int sp(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }
}
