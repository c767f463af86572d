/*
 * Reads alpha and colour settings through StyleKeys. withAlpha(config, def) is the same as
 * getAlpha, and fromGrey only forwards to ColorUtils.contrastColor.
 */
package unnamed;

/**
 * Reads the icon alpha setting.
 */
public final class ColorHelper {
    public static int getColor(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.ICON_ALPHA, def);
    }

    /** The theme colour (default 0xDC4D0E) with alpha (masked by bits) applied. */
    public static int withAlpha(ThemeConfig config, int alpha, int bits) {
        // bits masks alpha before use: alpha 0x1CC with bits 0xFF passes 0xCC.
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, StyleKeys.THEME_COLOR_DEFAULT, alpha & bits);
    }

    public static int getAlpha(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_ALPHA, def);
    }

    /**
     * This two-argument overload reads BG_ALPHA, not the theme colour.
     */
    public static int withAlpha(ThemeConfig config, int def) {
        return getAlpha(config, def);
    }

    public static int fromGrey(int grey) {
        return ColorUtils.contrastColor(grey);
    }
}
