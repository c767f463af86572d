/*
 * A single int lookup of StyleKeys.INNER_RADIUS, with the caller's def serving as the fallback.
 */
package unnamed;

/**
 * Reads the inner corner radius setting (dp).
 */
public final class ThemeRadii {
    public static int getCornerRadius(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.INNER_RADIUS, def);
    }
}
