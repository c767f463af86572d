/*
 * Boolean lookups in the widget config, each reading one StyleKeys key with the caller's def as
 * the fallback; go by the key each method reads, not by its name.
 */
package unnamed;

/**
 * Reads the icon badge, show title and today ring settings.
 */
public final class ThemeFlags {
    /**
     * Reads ICON_BADGE.
     */
    public static boolean get(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.ICON_BADGE, def);
    }

    /**
     * Reads SHOW_TITLE.
     */
    public static boolean getFlag(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHOW_TITLE, def);
    }

    /**
     * Reads SHAPE, as getBoolean below also does.
     */
    public static boolean resolve(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHAPE, def);
    }

    public static boolean getBoolean(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHAPE, def);
    }

    /**
     * Reads BOLD; the DARK key is read by ThemeHelper.isNightTheme instead.
     */
    public static boolean isDark(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.BOLD, def);
    }

    public static boolean todayRing(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.TODAY_RING, def);
    }
}
