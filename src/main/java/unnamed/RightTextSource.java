/*
 * Returns the RIGHT_TEXT setting, falling back to "hub" when it is unset.
 */
package unnamed;

/**
 * Reads the logo's right text.
 */
public final class RightTextSource {
    public static String get(ThemeConfig config) {
        return StyleKeys.getString(config, StyleKeys.RIGHT_TEXT, "hub");
    }
}
