/*
 * Returns the inner corner radius, using the caller's def as the fallback.
 */
package unnamed;

/**
 * Reads the inner corner radius setting (dp).
 */
public final class NumberUtils {
    public static int read(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.INNER_RADIUS, def);
    }
}
