/*
 * Int lookups in the widget config, each passing the caller's def on as the fallback; two keys are
 * read, each through a pair of methods.
 */
package unnamed;

/**
 * Reads the text size setting (sp).
 */
public final class ThemeDimens {
    public static int scaledSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }

    public static int getDimension(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.TEXT_SIZE, def);
    }

    /**
     * Reads BG_RADIUS, not the text size, and dimenOf is identical to it.
     */
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }

    public static int dimenOf(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }
}
