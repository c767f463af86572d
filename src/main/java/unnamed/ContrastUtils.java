/*
 * Picks black or white text for a background by the background's relative luminance.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * Text colours that stay readable on a coloured background.
 */
public final class ContrastUtils {
    public static boolean isLight(int color) {
        // The threshold is 0.5. Mid-grey 0x808080 has a luminance of about 0.22, so it counts as
        // dark and gets white text.
        return ColorUtils.calculateLuminance(color) > 0.5;
    }

    /** Black on a light background, white on a dark one. */
    public static int contrastColor(boolean light) {
        return light ? 0xFF000000 : 0xFFFFFFFF;
    }
}
