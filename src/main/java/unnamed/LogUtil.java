/*
 * Forwards messages to Logger; note that d writes at info level, not debug.
 */
package unnamed;

/**
 * The log under the names some files call it by.
 */
public final class LogUtil {
    public static void d(String message) {
        Logger.log(message);
    }

    public static void e(String message) {
        Logger.logError(message);
    }
}
