package unnamed;

import android.content.Context;

/**
 * Texts of the widgets.
 */
public final class WidgetStrings {
    /** The text shown for text: the app has one language, so the text itself. */
    public static String getString(Context context, String text) {
        return text;
    }
}
