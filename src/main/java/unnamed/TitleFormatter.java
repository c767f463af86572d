/*
 * Reads StyleKeys.TEXT_CONTENT with config.get and String.class, the same key ThemeTexts reads
 * through StyleKeys.getString.
 */
package unnamed;

/**
 * Reads the widget's text setting as its title.
 */
public final class TitleFormatter {
    public static String format(ThemeConfig config, String def) {
        return config.get(StyleKeys.TEXT_CONTENT, String.class, def);
    }
}
