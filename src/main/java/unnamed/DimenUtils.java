/*
 * Reads the corner radius and text size settings, converts dp to px, and delegates the preview
 * defaults to PreviewHelper.
 */
package unnamed;
import android.content.Context;

/**
 * Reads the background corner radius setting (dp); writes the padding setting before a preview.
 */
public final class DimenUtils {
    public static int getDimen(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }

    public static void resetPadding(ThemeConfig config, int padding) {
        PreviewHelper.applyDefaults(config, padding);
    }

    public static int textSize(ThemeConfig config, int def) {
        // Text size in sp from TEXT_SIZE, or def when unset.
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }

    public static float dpToPx(Context context, int dp) {
        return IntentLauncher.dpToPx(context, dp);
    }
}
