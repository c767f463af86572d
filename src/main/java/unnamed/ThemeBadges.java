package unnamed;

/**
 * Writes the padding setting before a preview is drawn.
 */
public final class ThemeBadges {
    public static void setBadgeCount(ThemeConfig config, int padding) {
        config.put(StyleKeys.PADDING, padding);
    }
}
