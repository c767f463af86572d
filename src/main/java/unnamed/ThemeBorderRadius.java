/*
 * Returns BG_RADIUS as an int, or def when it is missing; ThemeBadges.getBadgeIndex reads the same
 * key.
 */
package unnamed;

/**
 * Reads the background corner radius setting (dp).
 */
public final class ThemeBorderRadius {
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }
}
