/*
 * Passes config and def straight to LayoutUtils.getGravity.
 */
package unnamed;

/**
 * Reads the gravity of the widget's content (android_square_gravity), under the name some widgets
 * use.
 */
public final class GravityHelper {
    public static int toGravity(ThemeConfig config, int def) {
        return LayoutUtils.getGravity(config, def);
    }
}
