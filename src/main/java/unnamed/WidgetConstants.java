/*
 * Holds two shared String constants for widget values and labels.
 */
package unnamed;

/**
 * Constants of the widgets.
 */
public final class WidgetConstants {
    public static final String DEFAULT_VALUE = "";
    public static final String DEFAULT_LABEL = "";
}
