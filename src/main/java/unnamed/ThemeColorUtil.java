/*
 * Provides the THEME_COLOR write and read that many other classes forward to. setThemeColor drops
 * the top byte of color before storing it, and withAlpha adds the requested alpha back on each
 * read.
 */
package unnamed;

/**
 * Reads and writes the widget's theme (accent) colour setting.
 */
public final class ThemeColorUtil {
    public static void setThemeColor(ThemeConfig config, int color) {
        config.put(StyleKeys.THEME_COLOR, color & 0xFFFFFF);
    }

    public static int withAlpha(ThemeConfig config, int def, int alpha) {
        return StyleKeys.color(config, StyleKeys.THEME_COLOR, def, alpha);
    }
}
