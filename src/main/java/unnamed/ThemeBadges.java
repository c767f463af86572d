package unnamed;

/**
 * Reads the background corner radius setting (dp); writes the padding setting before a preview.
 */
public final class ThemeBadges {
    public static int getBadgeIndex(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }

    public static void setBadgeCount(ThemeConfig config, int padding) {
        PreviewHelper.applyDefaults(config, padding);
    }
}
