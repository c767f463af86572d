package unnamed;

import android.graphics.Color;

/**
 * Writes and reads the colour of a widget's cards, the theme colour setting.
 */
public final class ColorUtils {
    /** Writes rgb at alpha over black (a night tint) as the card colour. */
    public static void applyNightTint(ThemeConfig config, int rgb, int alpha) {
        config.put(StyleKeys.THEME_COLOR, Color.rgb(Color.red(rgb) * alpha / 255, Color.green(rgb) * alpha / 255, Color.blue(rgb) * alpha / 255) & 0xFFFFFF);
    }

    public static int withAlpha(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, rgb, alpha);
    }
}
