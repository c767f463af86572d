package unnamed;

/**
 * A colour's rgb with another alpha.
 */
public final class ColorBlender {
    public static int withAlpha(int color, int alpha) {
        return (alpha << 24) | (color & 0xFFFFFF);
    }

    public static int blend(int color, int alpha) {
        return withAlpha(color, alpha);
    }
}
