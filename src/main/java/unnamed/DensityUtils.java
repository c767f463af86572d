/*
 * Scales dp by the display density without rounding. For example, 16 dp at density 2.75 gives 44.0
 * px.
 */
package unnamed;

import android.content.Context;

/**
 * Converts dp to px.
 */
public final class DensityUtils {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
