/*
 * Converts packed colours to and from three-float HSL arrays. The explicit import means AndroidX's
 * ColorUtils is used here, not this package's class of the same name.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * A colour to HSL and back.
 */
public final class ColorMath {
    public static float[] toHsl(int color) {
        float[] hsl = new float[3];
        ColorUtils.colorToHSL(color, hsl);
        return hsl;
    }

    public static int toColor(float[] hsl) {
        // The alpha of any earlier colour is lost in the round trip, because the result is always
        // opaque.
        return ColorUtils.HSLToColor(hsl);
    }
}
