/*
 * Returns the launch_app_package_name setting as a String, with null passed as the default.
 */
package unnamed;

/**
 * Reads the music app setting (the player's package name).
 */
public final class AppPrefs {
    public static final String LAUNCH_APP_PACKAGE_NAME = "launch_app_package_name";

    public static String getLaunchPackage(ThemeConfig config) {
        return config.get(LAUNCH_APP_PACKAGE_NAME, String.class, null);
    }
}
