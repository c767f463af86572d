/*
 * Returns the SHOW_SHAPE boolean setting, or def when it is missing or not a boolean.
 */
package unnamed;

/**
 * Reads an on/off setting.
 */
public final class ShapeOptions {
    public static boolean isEnabled(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHOW_SHAPE, def);
    }
}
