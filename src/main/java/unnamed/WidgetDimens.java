/*
 * Reads StyleKeys.BG_RADIUS as an int, with def passed to StyleKeys.getInt. Writes padding under
 * StyleKeys.PADDING, exactly as WidgetDefaults.applyTheme does.
 */
package unnamed;

/**
 * Reads the background corner radius setting (dp); writes the padding setting before a preview.
 */
public final class WidgetDimens {
    public static int dp(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.BG_RADIUS, def);
    }

    public static void applyPreviewPadding(ThemeConfig config, int padding) {
        config.put(StyleKeys.PADDING, padding);
    }
}
