/*
 * setBadgeCount overwrites the PADDING setting. getBadgeIndex returns the BG_RADIUS int, or def
 * when it is unset. The two calls touch unrelated keys.
 */
package unnamed;

/**
 * Writes the padding setting before a preview is drawn.
 */
public final class ThemeBadges {
    public static void setBadgeCount(ThemeConfig config, int padding) {
        config.put(StyleKeys.PADDING, padding);
    }

    public static int getBadgeIndex(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }
}
