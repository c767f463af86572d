package unnamed;

/**
 * Text constants of the widgets.
 */
public final class WidgetStrings {
    public static final String DEFAULT_KEY = StyleKeys.BG_RADIUS;
    public static final String TEXT = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TEXT = "";
}
