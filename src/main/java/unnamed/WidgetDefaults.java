/*
 * Holds default constants plus one writer: applyTheme stores padding under StyleKeys.PADDING, the
 * key WidgetDimens.applyPreviewPadding also writes.
 */
package unnamed;

/**
 * Default values of the settings; writes the padding setting before a preview is drawn.
 */
public final class WidgetDefaults {
    public static final int DEFAULT_COLOR = 0xFFFFFF;
    public static final String DEFAULT_TEXT = "";
    public static final String DEFAULT_STYLE = "";

    public static void applyTheme(ThemeConfig config, int padding) {
        config.put(StyleKeys.PADDING, padding);
    }
}
