/*
 * Maps four level names onto Logger. debug and info both call log, and error and warn both call
 * logError, so only two levels stay distinct.
 */
package unnamed;

/**
 * The log under the name some files call it by.
 */
public class AppLog extends Logger {
    public static void debug(Object message) {
        log(message);
    }

    public static void info(Object message) {
        log(message);
    }

    public static void error(Object message) {
        logError(message);
    }

    public static void warn(Object message) {
        logError(message);
    }
}
