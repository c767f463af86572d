/*
 * Returns the stored Monday-first flag, or def when none is stored.
 */
package unnamed;

/**
 * Reads the first-day-of-week setting: true starts the week on Monday.
 */
public final class FirstDayHelper {
    public static boolean isMondayFirst(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.FIRST_DAY_MONDAY, def);
    }
}
