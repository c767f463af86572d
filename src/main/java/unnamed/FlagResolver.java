/*
 * Returns the step buttons flag, falling back to def when it is unset.
 */
package unnamed;

/**
 * Reads whether a counter shows its up and down buttons.
 */
public final class FlagResolver {
    public static boolean resolve(ThemeConfig config, boolean def) {
        return StyleKeys.getBoolean(config, StyleKeys.STEP_BUTTONS, def);
    }
}
