/*
 * Returns the STEP int setting; a missing or non-numeric value gives 0.
 */
package unnamed;

/**
 * Reads the value a counter is reset to.
 */
public final class StepResolver {
    public static int step(ThemeConfig config) {
        return StyleKeys.getInt(config, StyleKeys.STEP, 0);
    }
}
