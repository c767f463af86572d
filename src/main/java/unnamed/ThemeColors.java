package unnamed;

/**
 * Reads and writes the theme (accent) colour setting, under the names some widgets use.
 */
public final class ThemeColors {
    public static int applyAlpha(ThemeConfig config, int def, int alpha) {
        return ThemeColorUtil.withAlpha(config, def, alpha);
    }

    public static int getColor(ThemeConfig config, int def, int alpha) {
        return ThemeColorUtil.withAlpha(config, def, alpha);
    }

    public static int getColorWithAlpha(ThemeConfig config, int def, int alpha) {
        return ThemeColorUtil.withAlpha(config, def, alpha);
    }

    public static void applyTint(ThemeConfig config, int color) {
        ThemeColorUtil.setThemeColor(config, color);
    }
}
