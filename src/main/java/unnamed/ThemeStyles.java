/*
 * One int lookup of StyleKeys.STYLE, with the caller's def passed as the fallback.
 */
package unnamed;

/**
 * Reads a widget's style index.
 */
public final class ThemeStyles {
    public static int getStyle(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.STYLE, def);
    }
}
