/*
 * Reads the CHIP_GRAVITY int through StyleKeys.getInt, passing def as the fallback.
 */
package unnamed;

/**
 * Reads which side of a chip its head picture stands on (a Gravity).
 */
public final class ChipGravityStyle {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.CHIP_GRAVITY, def);
    }
}
