/*
 * Returns the ALPHA int setting, or def when it is missing or not a number.
 */
package unnamed;

/**
 * Reads the alpha of the layer under a widget's views.
 */
public final class SettingsInts {
    public static int getAlpha(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.ALPHA, def);
    }
}
