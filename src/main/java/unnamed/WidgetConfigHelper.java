package unnamed;

/**
 * Reads the launch target setting.
 */
public final class WidgetConfigHelper {
    public static String getLaunchTarget(ThemeConfig config) {
        return StyleKeys.getString(config, StyleKeys.LAUNCH, null);
    }
}
