/*
 * Int lookups with the caller's def as the fallback; most read TEXT_SIZE, while dateSize and get
 * read other keys.
 */
package unnamed;

/**
 * Reads the text size setting (sp).
 */
public final class ThemeSizes {
    public static int getSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }

    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }

    /**
     * Reads DATE_SIZE.
     */
    public static int dateSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.DATE_SIZE, def);
    }

    public static int textSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }

    /**
     * Reads ICON_RADIUS, not a text size.
     */
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.ICON_RADIUS, def);
    }
}
