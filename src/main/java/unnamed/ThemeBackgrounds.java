/*
 * setBackgroundColor stores the low 24 bits of rgb under THEME_COLOR, the same key ThemeColorUtil
 * uses. getBackgroundColor reads it back with alpha on top.
 */
package unnamed;

/**
 * Writes and reads the colour of a widget's cards, the theme colour setting.
 */
public final class ThemeBackgrounds {
    public static void setBackgroundColor(ThemeConfig config, int rgb) {
        config.put(StyleKeys.THEME_COLOR, rgb & 0xFFFFFF);
    }

    public static int getBackgroundColor(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, rgb, alpha);
    }
}
