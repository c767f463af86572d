package unnamed;

/**
 * Reads the background colour setting, default rgb, with alpha.
 */
public final class ThemeSpacing {
    public static int resolveMargin(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.BG_COLOR, rgb, alpha);
    }
}
