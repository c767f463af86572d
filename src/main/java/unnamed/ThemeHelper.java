/*
 * Reads the gravity and the DARK flag, and hands theme colour setup on to WidgetSetup.
 */
package unnamed;

/**
 * Reads the gravity and the dark flag settings.
 */
public final class ThemeHelper {
    public static int getGravity(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }

    /**
     * DARK falls back to false, so a config with no value counts as not night.
     */
    public static boolean isNightTheme(ThemeConfig config) {
        return StyleKeys.getBoolean(config, StyleKeys.DARK, false);
    }

    /**
     * Only forwards to WidgetSetup.setup; nothing is read or written here.
     */
    public static void applyTheme(ThemeConfig config, int rgb) {
        WidgetSetup.setup(config, rgb);
    }
}
