/*
 * Returns the RANK_MODE setting as an int, 0 when it is not set.
 */
package unnamed;

/**
 * Reads which apps the usage ranking takes: 0 the week's used apps, 1 all apps, else the month's.
 */
public final class RankingSource {
    public static int getRankMode(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.RANK_MODE, 0);
    }
}
