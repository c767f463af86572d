/*
 * Reads two long settings straight through config.get with Long.class, not through a StyleKeys
 * helper.
 */
package unnamed;

/**
 * Reads the target date (epoch milliseconds) and the total duration (days) of a count-down.
 */
public final class TimeSettings {
    public static long getTargetDate(ThemeConfig config, long def) {
        return config.get(StyleKeys.TARGET_DATE, Long.class, def);
    }

    /**
     * Falls back to 0L; the caller gives no default here.
     */
    public static long getTotalDuration(ThemeConfig config) {
        return config.get(StyleKeys.TOTAL_DURATION, Long.class, 0L);
    }
}
