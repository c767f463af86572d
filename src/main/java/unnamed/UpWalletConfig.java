/*
 * Reads StyleKeys.LAYOUT_STYLE as an int, 0 when unset, with no caller default.
 */
package unnamed;

/**
 * Reads the layout style setting.
 */
public final class UpWalletConfig {
    public static int getVariant(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.LAYOUT_STYLE, 0);
    }
}
