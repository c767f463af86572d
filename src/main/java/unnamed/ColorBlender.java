/*
 * Four names for one operation: replacing a colour's alpha byte.
 */
package unnamed;

/**
 * Colour arithmetic.
 */
public final class ColorBlender {
    public static int withAlpha(int color, int alpha) {
        // Keeps the low 24 RGB bits and puts alpha on top: 0xFF336699 with alpha 0x80 gives
        // 0x80336699. Bits of alpha above the eighth are shifted out.
        return (alpha << 24) | (color & 0xFFFFFF);
    }

    public static int setAlpha(int color, int alpha) {
        return withAlpha(color, alpha);
    }

    public static int blend(int color, int alpha) {
        return withAlpha(color, alpha);
    }

    public static int blendAlpha(int color, int alpha) {
        return withAlpha(color, alpha);
    }
}
