/*
 * One int lookup of StyleKeys.MAIN_TEXT_SIZE, with the caller's def passed on as the fallback.
 */
package unnamed;

/**
 * Reads the size of a widget's larger text (sp).
 */
public final class ThemeDimensions {
    public static int getDimension(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.MAIN_TEXT_SIZE, def);
    }
}
