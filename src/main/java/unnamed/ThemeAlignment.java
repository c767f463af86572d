/*
 * Returns the GRAVITY int setting, or def when it is unset.
 */
package unnamed;

/**
 * Reads the gravity setting.
 */
public final class ThemeAlignment {
    public static int getAlignment(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }
}
