/*
 * Returns the music widget's stored launch package by delegating to AppPrefs.
 */
package unnamed;

/**
 * Reads the music app setting (AppPrefs).
 */
public final class MusicAppOption {
    public static String get(ThemeConfig config) {
        return AppPrefs.getLaunchPackage(config);
    }
}
