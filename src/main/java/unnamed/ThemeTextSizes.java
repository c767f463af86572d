package unnamed;

/**
 * Reads the padding (dp) and icon padding (dp) settings.
 */
public final class ThemeTextSizes {
    public static int getSize(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.PADDING, def);
    }

    public static int read(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.ICON_PADDING, def);
    }
}
