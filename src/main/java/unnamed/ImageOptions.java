package unnamed;

/**
 * Image load options.
 */
public final class ImageOptions {
    /** No placeholder image. */
    public static final int DEFAULT = 0;
}
