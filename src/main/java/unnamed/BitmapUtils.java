/*
 * Forwards to DrawableUtils.toBitmap and returns its bitmap for the given drawable.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * A drawable as a bitmap (DrawableUtils).
 */
public final class BitmapUtils {
    public static Bitmap fromDrawable(Drawable drawable) {
        return DrawableUtils.toBitmap(drawable);
    }
}
