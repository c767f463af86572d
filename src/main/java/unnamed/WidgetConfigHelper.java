/*
 * Reads StyleKeys.LAUNCH as a String with null as the default, either through StyleKeys.getString
 * or directly via config.get. Every RenderRequest overload takes request.config and goes through
 * getLaunch.
 */
package unnamed;

/**
 * Reads the launch target setting.
 */
public final class WidgetConfigHelper {
    public static String getLaunchTarget(ThemeConfig config) {
        return StyleKeys.getString(config, StyleKeys.LAUNCH, null);
    }

    public static String getLaunch(ThemeConfig config) {
        return config.get(StyleKeys.LAUNCH, String.class, null);
    }

    public static String getLaunchTarget(RenderRequest request) {
        return getLaunch(request.config);
    }

    /**
     * Returns the launch setting, the same value getLaunchTarget(request) gives.
     */
    public static String buildTitle(RenderRequest request) {
        return getLaunch(request.config);
    }

    /**
     * Also returns the launch setting read from request.config.
     */
    public static String resolveKey(RenderRequest request) {
        return getLaunch(request.config);
    }
}
