/*
 * Returns the MARGIN int setting, or def when it is unset.
 */
package unnamed;

/**
 * Reads the margin setting (dp).
 */
public final class SpacingResolver {
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.MARGIN, def);
    }
}
