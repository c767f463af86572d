package unnamed;

/**
 * Reads whether the shape behind the widget shows.
 */
public final class ThemeFlags {
    public static boolean resolve(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHAPE, def);
    }

    public static boolean getBoolean(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHAPE, def);
    }
}
