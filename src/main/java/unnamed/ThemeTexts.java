/*
 * One string lookup of StyleKeys.TEXT_CONTENT, the same key that TitleResolver and TitleFormatter
 * read.
 */
package unnamed;

/**
 * Reads a widget's own text.
 */
public final class ThemeTexts {
    public static String getText(ThemeConfig config, String def) {
        return StyleKeys.getString(config, StyleKeys.TEXT_CONTENT, def);
    }
}
