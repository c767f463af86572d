package unnamed;

/**
 * Reads the widget's "launch" setting: what a tap opens.
 */
public final class WidgetConfigHelper {
    public static String getLaunchTarget(RenderRequest request) {
        return request.config.get("launch", String.class, null);
    }
}
