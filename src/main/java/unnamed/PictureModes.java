/*
 * Delegates to PictureModeReader, so both names always return the same mode.
 */
package unnamed;

/**
 * Reads the picture mode setting under the name the MIUI pictures use.
 */
public final class PictureModes {
    public static int getMode(ThemeConfig config) {
        return PictureModeReader.getMode(config);
    }
}
