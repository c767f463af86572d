/*
 * Shared text constants; DEFAULT_KEY is the same key as StyleKeys.BG_RADIUS, and getString ignores
 * its context and returns the text argument unchanged.
 */
package unnamed;
import android.content.Context;

/**
 * Text constants of the widgets.
 */
public final class WidgetStrings {
    public static final String DEFAULT_KEY = StyleKeys.BG_RADIUS;
    public static final String TEXT = "";
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TEXT = "";

    /** The text shown for text: the app has one language, so the text itself. */
    public static String getString(Context context, String text) {
        return text;
    }
}
