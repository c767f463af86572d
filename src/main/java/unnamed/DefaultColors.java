/*
 * A constants holder with one shared default colour string.
 */
package unnamed;

public final class DefaultColors {
    public static final String DEFAULT_COLOR = "";
}
