package unnamed;

/**
 * Reads the bold text setting.
 */
public final class ThemeFlags {
    public static boolean isDark(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.BOLD, def);
    }
}
