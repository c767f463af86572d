/*
 * Returns the stored text format string, or def when none is stored.
 */
package unnamed;

/**
 * Reads the text format setting.
 */
public final class FormatSettings {
    public static String getFormatString(ThemeConfig config, String def) {
        return StyleKeys.getString(config, StyleKeys.TEXT_FORMAT, def);
    }
}
