package unnamed;

import android.content.Context;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

/**
 * Helpers of the app.
 */
public final class CommonUtils {
    /** Remembers that the user has used the main menu. */
    public static void setActionTaken(boolean taken) {
        UsageStatsUtils.getAppContext().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("action_taken", taken).apply();
    }
}
