package unnamed;

/**
 * Default values of the settings.
 */
public final class WidgetDefaults {
    public static final int DEFAULT_COLOR = 0xFFFFFF;
    public static final String DEFAULT_TEXT = "";
}
