// Stand-in for Play Billing's internal helper (Play Billing is not served here): its log and the
// service answers' response code and message.
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;

public class BillingUtils {
    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logException(String tag, String message, Throwable e) {
        Log.w(tag, message, e);
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    /** RESPONSE_CODE of the answer: 0 when absent, 6 (error) when there is no answer or no int. */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarning(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        return code == null ? 0 : code instanceof Integer ? (Integer) code : 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle == null || bundle.getString("DEBUG_MESSAGE") == null ? "" : bundle.getString("DEBUG_MESSAGE");
    }

    public static Bundle buildExtraParams(int flag, int option, String libraryVersion, String unused, ArrayList batch) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", libraryVersion);
        return bundle;
    }
}
