/*
 * Reads the dark flag with a caller-given default, and writes it straight into the config.
 */
package unnamed;

/**
 * Reads and writes the dark flag setting.
 */
public final class DarkThemeHelper {
    public static boolean isDark(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.DARK, def);
    }

    public static void setDark(ThemeConfig config, boolean dark) {
        config.put(StyleKeys.DARK, dark);
    }
}
