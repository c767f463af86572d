package unnamed;

/**
 * Reads the background corner radius setting (dp), and writes the padding setting before a
 * preview is drawn.
 */
public final class DimenUtils {
    public static int getDimen(ThemeConfig config, int def) {
        return PreferenceReader.getInt(config, def);
    }

    public static void resetPadding(ThemeConfig config, int padding) {
        PreviewSetup.apply(config, padding);
    }
}
