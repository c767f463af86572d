/*
 * Writes messages to Android's log under one fixed tag, with one method for each priority.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log.
 */
public class Logger {
    private static final String TAG = "DialogWidget";

    public static void log(Object message) {
        // String.valueOf turns a null message into the text "null" instead of throwing.
        Log.i(TAG, String.valueOf(message));
    }

    public static void debug(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logError(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    /**
     * Does the same as logError; both write at error priority.
     */
    public static void error(Object message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void warn(Object message) {
        Log.w(TAG, String.valueOf(message));
    }
}
