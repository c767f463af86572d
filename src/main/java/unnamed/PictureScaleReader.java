/*
 * Returns a ScaleType ordinal, not a ScaleType, with CENTER_CROP's ordinal as the fallback.
 */
package unnamed;

import android.widget.ImageView;

/**
 * Reads the picture's scale setting: an ImageView.ScaleType ordinal.
 */
public final class PictureScaleReader {
    public static int getScaleType(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.IMAGE_SCALE, ImageView.ScaleType.CENTER_CROP.ordinal());
    }
}
