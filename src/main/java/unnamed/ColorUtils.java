/*
 * Stores the theme colour as a 24-bit rgb value, masking off the alpha byte on every write. It
 * reads the colour back through StyleKeys.color or getInt. applyNightTint darkens a colour before
 * storing it, and withAlpha and applyAlpha make the same read.
 */
package unnamed;

import android.graphics.Color;

/**
 * Writes and reads the theme colour setting, the colour of a widget's cards.
 */
public final class ColorUtils {
    /** Writes rgb at alpha over black (a night tint) as the card colour. */
    public static void applyNightTint(ThemeConfig config, int rgb, int alpha) {
        // Each channel is scaled by alpha/255 with integer division, and then the alpha byte is
        // masked off. For example, rgb 0xC86400 at alpha 128 gives channels 100, 50 and 0, so
        // 0x643200 is stored.
        config.put(StyleKeys.THEME_COLOR, Color.rgb(Color.red(rgb) * alpha / 255, Color.green(rgb) * alpha / 255, Color.blue(rgb) * alpha / 255) & 0xFFFFFF);
    }

    public static int withAlpha(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, rgb, alpha);
    }

    public static int applyAlpha(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, rgb, alpha);
    }

    public static void reset(ThemeConfig config, int rgb) {
        config.put(StyleKeys.THEME_COLOR, rgb & 0xFFFFFF);
    }

    public static int apply(ThemeConfig config, int rgb) {
        return StyleKeys.getInt(config, StyleKeys.THEME_COLOR, rgb);
    }

    /** The theme colour (default 0xDC4D0E) with alpha (masked by bits) applied. */
    public static int getThemeColor(ThemeConfig config, int alpha, int bits) {
        return ColorHelper.withAlpha(config, alpha, bits);
    }

    /** The backdrop colour of a grey level (0-255). */
    public static int contrastColor(int grey) {
        return Color.rgb(grey, grey, grey);
    }
}
