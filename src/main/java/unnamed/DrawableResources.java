/*
 * Loads a drawable by resource id through ContextCompat, which resolves themed attributes with the
 * context's theme.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * A drawable of the app's resources.
 */
public final class DrawableResources {
    public static Drawable get(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
