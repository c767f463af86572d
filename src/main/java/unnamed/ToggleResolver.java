/*
 * One boolean lookup of StyleKeys.BOLD, the same key that ThemeFlags.isDark reads.
 */
package unnamed;

/**
 * Reads the bold text setting.
 */
public final class ToggleResolver {
    public static boolean resolve(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.BOLD, def);
    }
}
