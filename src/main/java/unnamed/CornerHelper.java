package unnamed;

/**
 * Reads the gravity of the widget's content (android_square_gravity), under the name some widgets
 * use.
 */
public final class CornerHelper {
    public static int getRadius(ThemeConfig config, int def) {
        return LayoutUtils.getGravity(config, def);
    }
}
