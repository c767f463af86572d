/*
 * Reads StyleKeys.APP_SOURCE through StyleKeys.getInt, defaulting to 2, the all-apps case.
 */
package unnamed;

/**
 * Reads the app source setting: 0 recent apps, 1 frequent apps, else all apps.
 */
public final class AppSourceConfig {
    public static int get(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.APP_SOURCE, 2);
    }
}
