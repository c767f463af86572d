/*
 * Calls ThemeConfig.get directly, which gives the same result as TextResolver.resolve.
 */
package unnamed;

/**
 * Reads the widget's text setting.
 */
public final class TextStyler {
    public static String style(ThemeConfig config, String def) {
        return config.get(StyleKeys.TEXT_CONTENT, String.class, def);
    }
}
