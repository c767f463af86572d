/*
 * One boolean lookup of StyleKeys.SQUARE, with the caller's def used as the fallback.
 */
package unnamed;

/**
 * Reads the square setting.
 */
public final class ThemeToggles {
    public static boolean getFlag(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SQUARE, def);
    }
}
