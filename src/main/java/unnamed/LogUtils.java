/*
 * Forwards messages to Logger: log writes at info level and debug writes at debug level.
 */
package unnamed;

/**
 * The app's log, under the name some files use.
 */
public final class LogUtils {
    public static void log(Object message) {
        Logger.log(message);
    }

    public static void debug(String message) {
        Logger.debug(message);
    }
}
