/*
 * Forwards both calls: setBase goes to ThemeSettings.setMode and getBgKey goes to
 * ThemeDimens.dimenOf. Config and the int pass through unchanged, and the result comes back as is.
 */
package unnamed;

/**
 * Writes the padding setting before a preview is drawn, and reads the background radius setting.
 */
public final class ThemeAttrs {
    public static void setBase(ThemeConfig config, int padding) {
        ThemeSettings.setMode(config, padding);
    }

    public static int getBgKey(ThemeConfig config, int def) {
        return ThemeDimens.dimenOf(config, def);
    }
}
