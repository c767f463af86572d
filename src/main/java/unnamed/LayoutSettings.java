/*
 * Returns the stored gravity flags, using def as the fallback.
 */
package unnamed;

/**
 * Reads the gravity setting.
 */
public final class LayoutSettings {
    public static int getGravity(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }
}
