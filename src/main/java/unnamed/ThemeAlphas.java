package unnamed;

/**
 * Writes the padding setting before a preview is drawn.
 */
public final class ThemeAlphas {
    public static void apply(ThemeConfig config, int padding) {
        config.put(StyleKeys.PADDING, padding);
    }
}
