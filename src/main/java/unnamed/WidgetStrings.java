package unnamed;

/**
 * The key of the background setting.
 */
public final class WidgetStrings {
    public static final String DEFAULT_KEY = StyleKeys.BG_RADIUS;
}
