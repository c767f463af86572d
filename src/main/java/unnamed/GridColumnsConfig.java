package unnamed;

/**
 * Reads the columns setting.
 */
public final class GridColumnsConfig {
    public static int get(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.COLUMNS, 3);
    }
}
