package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

/**
 * Where the app's backend is: the setting api_base_url, which points at this machine.
 */
public final class ApiConfig {
    public static String BASE_URL = UsageStatsUtils.getAppContext().getString(R.string.api_base_url);
}
