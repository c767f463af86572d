/*
 * All three methods read ACCENT_SIZE through getSize, so they return the same int: the stored
 * value, or def when the setting is missing or not a number.
 */
package unnamed;

/**
 * Reads the accent size setting: a calendar's secondary text size or month number (sp or dp).
 */
public final class ThemeAccent {
    public static int getSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.ACCENT_SIZE, def);
    }

    public static int resolve(ThemeConfig config, int def) {
        return getSize(config, def);
    }

    public static int getAccentValue(ThemeConfig config, int def) {
        return getSize(config, def);
    }
}
