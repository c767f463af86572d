package unnamed;

/**
 * The text a widget starts from before it has its own.
 */
public final class WidgetStrings {
    public static final String DEFAULT_TEXT = "";
}
