/*
 * Holds DEFAULT_TEXT, a shared default text constant for the widgets.
 */
package unnamed;

/**
 * Text constants of the widgets.
 */
public final class AppStrings {
    public static final String DEFAULT_TEXT = "";
}
