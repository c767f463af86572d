/*
 * Delegates to PictureScaleReader.getScaleType, so both always return the same value for the same
 * config.
 */
package unnamed;

/**
 * Reads the picture's scale setting under the name the single picture uses.
 */
public final class SingleScaleReader {
    public static int getScaleType(ThemeConfig config) {
        return PictureScaleReader.getScaleType(config);
    }
}
