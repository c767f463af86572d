/*
 * Delegates to TitleFormatter.format, so it always returns whatever that returns for the same
 * config and def.
 */
package unnamed;

/**
 * Reads the widget's text setting as its title.
 */
public final class TextFormatter {
    public static String format(ThemeConfig config, String def) {
        return TitleFormatter.format(config, def);
    }
}
