package unnamed;

/**
 * Writes the padding setting before a preview is drawn.
 */
public final class ThemeInsets {
    public static void apply(ThemeConfig config, int padding) {
        config.put(StyleKeys.PADDING, padding);
    }
}
