/*
 * Builds game-record services through ApiClient.create. Its interceptor only moves each request
 * onto the scheme, host and port of BASE_URL, which it reads at call time.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

/**
 * The game's record server through Retrofit: each call goes to BASE_URL (the setting
 * mihoyo_api_base_url, this machine) as it is then; answers come on the main thread.
 */
public final class ApiRegistry {
    public static ApiClient client;
    public static String BASE_URL = UsageStatsUtils.getAppContext().getString(R.string.mihoyo_api_base_url);

    public static final class Holder {
        /**
         * Created when Holder is first touched, not when ApiRegistry loads.
         */
        public static final GameRecordApi api = create(GameRecordApi.class);
    }

    static <T> T create(Class<T> service) {
        // Unlike ApiClient.instance, this interceptor adds no token header; it only rewrites the
        // host.
        return ApiClient.create(service, chain -> chain.proceed(ApiClient.toBase(chain.request(), BASE_URL).build()));
    }
}
