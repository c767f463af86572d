/*
 * Gravity and background colour lookups; the gravity methods forward to LayoutUtils.getGravity and
 * add nothing.
 */
package unnamed;

/**
 * Reads the gravity of the widget's content (android_square_gravity), under the name some widgets
 * use.
 */
public final class ThemeSpacing {
    public static int resolve(ThemeConfig config, int def) {
        return LayoutUtils.getGravity(config, def);
    }

    public static int get(ThemeConfig config, int def) {
        return resolve(config, def);
    }

    /**
     * Reads StyleKeys.BG_COLOR through StyleKeys.color, with rgb as the default and alpha passed
     * as given.
     */
    public static int resolveMargin(ThemeConfig config, int rgb, int alpha) {
        return StyleKeys.color(config, StyleKeys.BG_COLOR, rgb, alpha);
    }
}
