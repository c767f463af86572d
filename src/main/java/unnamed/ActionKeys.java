/*
 * Holds one shared string constant, "primary", for callers to use as a key.
 */
package unnamed;

/**
 * Keys of the quick start widgets.
 */
public final class ActionKeys {
    public static final String PRIMARY = "primary";
}
