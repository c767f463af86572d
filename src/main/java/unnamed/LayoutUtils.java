/*
 * Holds a static default gravity that a preview can change, and reads the configured gravity.
 */
package unnamed;

import android.view.Gravity;

/**
 * Reads the gravity of the widget's content (android_square_gravity); keeps the default a preview
 * sets.
 */
public final class LayoutUtils {
    /**
     * Static and shared, so one setDefaultGravity call changes it for every later reader; it
     * starts as top-left.
     */
    public static int defaultGravity = Gravity.TOP | Gravity.LEFT;

    public static void setDefaultGravity(int gravity) {
        defaultGravity = gravity;
    }

    /**
     * Never reads defaultGravity itself; callers have to pass it in as def.
     */
    public static int getGravity(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }
}
