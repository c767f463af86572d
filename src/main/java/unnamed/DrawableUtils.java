/*
 * Renders a drawable into a new ARGB_8888 bitmap at its intrinsic size, keeping its transparency.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A drawable drawn into a bitmap of its own size.
 */
public final class DrawableUtils {
    public static Bitmap toBitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, so each side falls back to 1 px.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
