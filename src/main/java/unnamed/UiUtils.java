/*
 * Two stateless view helpers: one hides the keyboard through the input method service, the other
 * converts dp to pixels by screen density.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * View helpers.
 */
public final class UiUtils {
    /** Hides the soft keyboard of the focused view, or else of input. */
    public static void hideSoftInput(View focus, View input) {
        // focus wins when both are given; at least one must be non-null, or the next line throws a
        // NullPointerException.
        View view = focus != null ? focus : input;
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static float dp2px(Context context, int dp) {
        // The result is not rounded: 16 dp at density 2.75 gives 44.0 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
