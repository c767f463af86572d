/*
 * Re-exports the StyleKeys.BG_RADIUS setting key under the name KEY.
 */
package unnamed;

/**
 * The key of the widget's style setting.
 */
public final class WidgetKeys {
    public static final String KEY = StyleKeys.BG_RADIUS;
}
