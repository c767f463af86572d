/*
 * Returns the TEXT_CONTENT setting, or def when it is not set.
 */
package unnamed;

/**
 * Reads the widget's title setting.
 */
public final class ResourceStrings {
    public static String getString(ThemeConfig config, String def) {
        return StyleKeys.getString(config, StyleKeys.TEXT_CONTENT, def);
    }
}
