package unnamed;

/**
 * Constants of the app folder widget.
 */
public final class AppBoxConstants {
    /** The tag of its list. */
    public static final String VALUE = "appbox";
}
