/*
 * Builds the app's Retrofit services over one OkHttp setup. create takes an interceptor, and each
 * interceptor calls toBase to move the request onto the scheme, host and port of a base URL that
 * it reads at call time. instance is the main backend service: its interceptor, toBackend, also
 * adds the account token. ApiRegistry reuses create and toBase with its own base URL.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.xxxlin.core.BaseApplication;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's backend through Retrofit. Each call goes to ApiConfig.BASE_URL as it is then, with the
 * logged-in account's token; answers come on the main thread, as Retrofit gives them on Android.
 */
public final class ApiClient {
    /**
     * Built once, when the class is first used. Each request still reads ApiConfig.BASE_URL, so
     * changing that field needs no rebuild of this service.
     */
    public static final ApiService instance = create(ApiService.class, ApiClient::toBackend);

    /** A Retrofit service answering on the main thread, each call passing through interceptor. */
    static <T> T create(Class<T> service, Interceptor interceptor) {
        // The builder's base URL only lets Retrofit resolve the relative paths. Both interceptors
        // shown replace its scheme, host and port through toBase, and keep the resolved path and
        // query. Callbacks are posted through BaseApplication.handler.
        return new Retrofit.Builder()
                .baseUrl("http://127.0.0.1/")
                .client(new OkHttpClient.Builder().addInterceptor(interceptor).build())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(BaseApplication.handler::post)
                .build().create(service);
    }

    /** The request sent to the server of baseUrl, as that setting is now. */
    static Request.Builder toBase(Request request, String baseUrl) {
        // A malformed baseUrl makes HttpUrl.get throw IllegalArgumentException.
        HttpUrl base = HttpUrl.get(baseUrl);
        // Only scheme, host and port are copied, so any path inside baseUrl is dropped.
        return request.newBuilder()
                .url(request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build());
    }

    private static okhttp3.Response toBackend(Interceptor.Chain chain) throws IOException {
        // ApiConfig.BASE_URL is read on every request, so assigning that field sends all later
        // calls to the new host.
        Request.Builder builder = toBase(chain.request(), ApiConfig.BASE_URL);
        String token = BaseApp.account.getToken();
        // With no token the header is left out, not sent empty.
        if (token != null) {
            builder.header("token", token);
        }
        return chain.proceed(builder.build());
    }
}
