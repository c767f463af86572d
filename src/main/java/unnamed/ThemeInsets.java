/*
 * Reads and writes the same StyleKeys.PADDING key, so get reads back what apply put for that
 * config.
 */
package unnamed;

/**
 * Reads the padding setting (dp), and writes it before a preview is drawn.
 */
public final class ThemeInsets {
    public static int get(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.PADDING, def);
    }

    /**
     * This is the same write that ThemeSettings.setMode makes.
     */
    public static void apply(ThemeConfig config, int padding) {
        config.put(StyleKeys.PADDING, padding);
    }
}
