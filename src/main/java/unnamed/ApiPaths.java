/*
 * Holds a relative backend path, used as a compile-time constant in ApiService's annotation.
 */
package unnamed;

/**
 * Paths of the app's backend.
 */
public final class ApiPaths {
    public static final String WORLD_CUP_TODAY = "dialogwidget/feed/world-cup-today";
}
