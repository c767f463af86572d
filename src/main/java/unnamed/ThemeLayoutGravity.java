/*
 * One int lookup of StyleKeys.GRAVITY, identical to ThemeGravity.getGravity(config, def).
 */
package unnamed;

/**
 * Reads the gravity setting.
 */
public final class ThemeLayoutGravity {
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }
}
