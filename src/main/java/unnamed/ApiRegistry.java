package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.xxxlin.core.BaseApplication;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The game's record server through Retrofit: each call goes to BASE_URL (the setting
 * mihoyo_api_base_url, this machine) as it is then; answers come on the main thread.
 */
public final class ApiRegistry {
    public static ApiClient client;
    public static String BASE_URL = UsageStatsUtils.getAppContext().getString(R.string.mihoyo_api_base_url);

    public static final class Holder {
        public static final GameRecordApi api = create(GameRecordApi.class);
    }

    static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl("http://127.0.0.1/")
                .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                    HttpUrl base = HttpUrl.get(BASE_URL);
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder().url(request.url().newBuilder()
                            .scheme(base.scheme()).host(base.host()).port(base.port()).build()).build());
                }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(BaseApplication.handler::post)
                .build().create(service);
    }
}
