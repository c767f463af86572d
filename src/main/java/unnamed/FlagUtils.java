/*
 * Returns the square flag, or def when it is unset.
 */
package unnamed;

/**
 * Reads the square setting.
 */
public final class FlagUtils {
    public static boolean read(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SQUARE, def);
    }
}
