/*
 * Holds one shared string constant, DEFAULT_KEY, for other code to use.
 */
package unnamed;

public final class PrefKeys {
    public static final String DEFAULT_KEY = "";
}
