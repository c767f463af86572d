/*
 * Holds the backend base URL, a mutable field read from a string resource when the class loads,
 * and the map of token headers.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.Collections;
import java.util.Map;

/**
 * Where the app's backend is: the setting api_base_url, which points at this machine.
 */
public final class ApiConfig {
    /**
     * ApiClient's interceptor reads this field per request, so assigning it switches every later
     * call.
     */
    public static String BASE_URL = UsageStatsUtils.getAppContext().getString(R.string.api_base_url);

    /** The headers a call to the backend carries: the logged-in account's token. */
    public static Map<String, String> defaultHeaders() {
        // singletonMap returns an immutable map and accepts a null value, so a missing token gives
        // a map from token to null.
        return Collections.singletonMap("token", BaseApp.account.getToken());
    }
}
