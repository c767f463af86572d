/*
 * Returns the SHAPE boolean setting, which is the same key SettingsFlags.isVip reads, or def.
 */
package unnamed;

/**
 * Reads whether the decorative shape is shown.
 */
public final class ShapeSettings {
    public static boolean isShapeVisible(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHAPE, def);
    }
}
