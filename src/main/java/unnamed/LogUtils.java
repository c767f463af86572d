package unnamed;

/**
 * The app's debug log (Logger).
 */
public final class LogUtils {
    public static void debug(String message) {
        Logger.debug(message);
    }
}
