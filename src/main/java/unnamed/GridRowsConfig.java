package unnamed;

/**
 * Reads the rows setting.
 */
public final class GridRowsConfig {
    public static int get(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.ROWS, 3);
    }
}
