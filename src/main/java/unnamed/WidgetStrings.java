package unnamed;

/**
 * Default texts of the settings.
 */
public final class WidgetStrings {
    public static final String TEXT = "";
}
