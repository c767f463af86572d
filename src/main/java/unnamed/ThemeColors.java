package unnamed;

/**
 * Writes the background colour setting (rgb).
 */
public final class ThemeColors {
    public static void apply(ThemeConfig config, int rgb) {
        config.put(StyleKeys.BG_COLOR, rgb & 0xFFFFFF);
    }
}
