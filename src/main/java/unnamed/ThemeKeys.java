/*
 * BG_KEY aliases StyleKeys.BG_RADIUS, so code using either name reaches the same setting.
 */
package unnamed;

/**
 * The key of the background setting.
 */
public final class ThemeKeys {
    public static final String BG_KEY = StyleKeys.BG_RADIUS;
}
