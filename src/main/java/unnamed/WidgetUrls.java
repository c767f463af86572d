/*
 * getUrl reads StyleKeys.URL from config through StyleKeys.getString, passing def as the default.
 */
package unnamed;

/**
 * Reads the web page's URL setting.
 */
public final class WidgetUrls {
    public static String getUrl(ThemeConfig config, String def) {
        return StyleKeys.getString(config, StyleKeys.URL, def);
    }
}
