/*
 * Both methods forward to ThemeColorUtil. applyBackground stores the low 24 bits of color under
 * THEME_COLOR, and resolveColor reads that value back with alpha on top.
 */
package unnamed;

/**
 * Reads and writes the theme (accent) colour setting, under the names some widgets use.
 */
public final class ThemeBackground {
    public static void applyBackground(ThemeConfig config, int color) {
        ThemeColorUtil.setThemeColor(config, color);
    }

    public static int resolveColor(ThemeConfig config, int def, int alpha) {
        return ThemeColorUtil.withAlpha(config, def, alpha);
    }
}
