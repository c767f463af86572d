/*
 * Returns the picture mode, with 1 (a single picture) as the fallback.
 */
package unnamed;

/**
 * Reads the picture mode setting: 1 shows one picture, any other value a random one of a folder.
 */
public final class PictureModeReader {
    public static int getMode(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.PICTURE_MODE, 1);
    }
}
