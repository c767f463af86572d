/*
 * isVip returns the SHAPE boolean setting, or def when it is missing, through
 * StyleKeys.getBoolean.
 */
package unnamed;

/**
 * Reads whether the widget's shape layer is shown.
 */
public final class SettingsFlags {
    public static boolean isVip(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.SHAPE, def);
    }
}
