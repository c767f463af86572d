/*
 * Reads StyleKeys.GRAVITY; its process-wide fallback is replaced by setDefault for every later
 * one-argument getGravity call.
 */
package unnamed;

import android.view.Gravity;

/**
 * Reads the gravity setting.
 */
public final class ThemeGravity {
    /**
     * Starts as Gravity.TOP | Gravity.LEFT, which is 48 | 3 = 51; because it is static, all
     * callers share it.
     */
    private static int fallback = Gravity.TOP | Gravity.LEFT;

    /** The gravity that getGravity(config) gives when the setting is missing. */
    public static void setDefault(int gravity) {
        fallback = gravity;
    }

    public static int getGravity(ThemeConfig config) {
        return getGravity(config, fallback);
    }

    public static int getGravity(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }

    /**
     * The same lookup as getGravity(config, def).
     */
    public static int resolve(ThemeConfig config, int def) {
        return StyleKeys.getInt(config, StyleKeys.GRAVITY, def);
    }
}
