/*
 * Returns the progress bar colour tag, with "teal" as the fallback.
 */
package unnamed;

/**
 * Reads the progress bar colour setting ("teal", "blue", "red", "white" or "grey").
 */
public final class ProgressColorSettings {
    public static String getProgressTag(ThemeConfig config) {
        return StyleKeys.getString(config, StyleKeys.PROGRESS_BAR_COLOR, "teal");
    }
}
