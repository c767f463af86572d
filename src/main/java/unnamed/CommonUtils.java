/*
 * Groups unrelated app helpers: a flag in the private preferences file "app", wrappers over Play
 * services status codes, and a Gson parse that turns malformed JSON into null.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

/**
 * Helpers of the app.
 */
public final class CommonUtils {
    /** Remembers that the user has used the main menu. */
    public static void setActionTaken(boolean taken) {
        // apply() writes to disk in the background, but reads of the same preferences see the
        // value at once.
        UsageStatsUtils.getAppContext().getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("action_taken", taken).apply();
    }

    public static ApiException toApiException(Status status) {
        return ApiExceptionUtil.fromStatus(status);
    }

    public static String getStatusCodeString(int code) {
        return CommonStatusCodes.getStatusCodeString(code);
    }

    /** The object of type in json, or null when json does not hold one. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return new com.google.gson.Gson().fromJson(json, type);
        } catch (com.google.gson.JsonSyntaxException e) {
            return null;
        }
    }
}
