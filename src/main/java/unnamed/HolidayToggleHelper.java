package unnamed;

/**
 * Reads whether the holiday calendar pads its cells.
 */
public final class HolidayToggleHelper {
    public static boolean getFlag(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.CELL_PADDING, def);
    }
}
