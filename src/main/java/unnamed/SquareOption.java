/*
 * Returns the SHOW_SHAPE boolean setting, which is the key ShapeOptions.isEnabled reads, or def.
 */
package unnamed;

/**
 * Reads an on/off setting.
 */
public final class SquareOption {
    public static boolean get(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHOW_SHAPE, def);
    }
}
