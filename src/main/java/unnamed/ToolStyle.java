/*
 * One int lookup of StyleKeys.BG_RADIUS, the same key that ThemeDimens.resolve reads.
 */
package unnamed;

/**
 * Reads the background corner radius setting (dp).
 */
public final class ToolStyle {
    public static int getStyle(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }
}
