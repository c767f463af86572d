/*
 * Returns the logo's left-hand text, with "Dialog" as the fallback.
 */
package unnamed;

/**
 * Reads the logo's left text.
 */
public final class LeftTextSource {
    public static String get(ThemeConfig config) {
        return StyleKeys.getString(config, StyleKeys.LEFT_TEXT, "Dialog");
    }
}
