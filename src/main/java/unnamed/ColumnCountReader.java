/*
 * Reads the columns setting, with three when none is stored.
 */
package unnamed;

/**
 * Reads the columns setting.
 */
public final class ColumnCountReader {
    public static int read(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.COLUMNS, 3);
    }
}
