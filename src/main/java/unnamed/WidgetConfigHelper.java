package unnamed;

/**
 * Reads the launch target setting (an app package or an intent URI).
 */
public final class WidgetConfigHelper {
    public static String getLaunch(ThemeConfig config) {
        return config.get(StyleKeys.LAUNCH, String.class, null);
    }

    public static String getLaunchTarget(ThemeConfig config) {
        return getLaunch(config);
    }

    public static String getLaunchTarget(RenderRequest request) {
        return getLaunch(request.config);
    }
}
