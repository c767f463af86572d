/*
 * Returns the columns setting, falling back to three columns.
 */
package unnamed;

/**
 * Reads the columns setting.
 */
public final class ColumnResolver {
    public static int getColumns(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.COLUMNS, 3);
    }
}
