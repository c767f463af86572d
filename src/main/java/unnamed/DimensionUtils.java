/*
 * Reads the caption size, text size and corner radius settings with caller defaults, and converts
 * dp to px through IntentLauncher.
 */
package unnamed;
import android.content.Context;

import android.content.Context;

/**
 * Reads the text size setting (sp); converts dp to px.
 */
public final class DimensionUtils {
    /**
     * An int argument selects this overload, and a float argument selects the one below.
     */
    public static int dpToPx(Context context, int dp) {
        return IntentLauncher.dpToPx(context, dp);
    }

    /** The caption size (sp). */
    public static int sp(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.CAPTION_SIZE, def);
    }

    public static int getPadding(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }

    public static int getCornerRadius(ThemeConfig config, int def) {
        // Corner radius from BG_RADIUS, the same key that DimenUtils.getDimen reads.
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }

    public static int dpToPx(Context context, float dp) {
        return IntentLauncher.dpToPx(context, dp);
    }

    public static int getTextSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }
}
