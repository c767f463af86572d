/*
 * Returns the ROWS setting, 3 when it is not set.
 */
package unnamed;

/**
 * Reads the rows setting.
 */
public final class RowCountReader {
    public static int read(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.ROWS, 3);
    }
}
