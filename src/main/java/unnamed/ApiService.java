/*
 * Declares the backend endpoints as a Retrofit interface, which ApiClient.create turns into
 * ApiClient.instance. That service's interceptor points each relative path at ApiConfig.BASE_URL
 * and adds the token. The Gson converter sends Map bodies as JSON objects and parses replies into
 * BaseResp wrappers, or into answer classes such as BaiduHotResp that extend BaseResp. Callers
 * enqueue the returned Call, as BaseBindingFragment.request does, and that method counts code 0 as
 * success.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.app.bean.DoubanMovResp;
import com.jalnezo.comm.widget.global.app.bean.ChatSendMsgBody;
import com.jalnezo.comm.widget.global.app.bean.GoogleCheckPayResultReqBody;
import com.jalnezo.comm.widget.global.app.bean.GoogleOAuthReqBody;
import com.jalnezo.comm.widget.global.app.bean.HuaweiOAuthLoginReqBody;
import com.jalnezo.comm.widget.global.app.bean.LoginData;
import com.jalnezo.comm.widget.global.app.bean.WorldCupTodayResp;
import com.jalnezo.comm.widget.global.app.bean.Weather;
import com.jalnezo.proto.PbData;
import com.jalnezo.widget.check.in.data.bean.CheckInClickResp;
import com.jalnezo.widget.check.in.data.bean.CheckInDownloadReps;
import com.jalnezo.widget.check.in.data.bean.CheckInFinishResp;
import com.jalnezo.widget.news.data.WeiboHotResp;
import com.jalnezo.widget.today.on.history.TodayOnHistoryResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's backend calls.
 */
public interface ApiService {
    /**
     * BaseBindingFragment.sendCode fills this body with the keys type, area and phone.
     */
    @POST("dialogwidget/user/send-code")
    Call<BaseResp<Object>> sendCode(@Body Map<String, String> body);

    /**
     * When sent through BaseBindingFragment.request, a LoginData answer with code 0 logs the
     * account in before the callback runs. The two OAuth logins below follow the same path.
     */
    @POST("dialogwidget/user/login")
    Call<BaseResp<LoginData>> login(@Body Map<String, String> body);

    @GET("dialogwidget/user/info")
    Call<BaseResp<PbData.AccountInfo>> accountInfo();

    @POST("dialogwidget/user/nick")
    Call<BaseResp<Object>> updateNick(@Body Map<String, String> body);

    @POST("dialogwidget/user/huawei-login")
    Call<BaseResp<LoginData>> huaweiLogin(@Body HuaweiOAuthLoginReqBody body);

    @POST("dialogwidget/user/google-login")
    Call<BaseResp<LoginData>> googleLogin(@Body GoogleOAuthReqBody body);

    /**
     * Declared with the raw BaseResp, so Gson reads the data as plain maps, lists, strings or
     * numbers.
     */
    @POST("dialogwidget/pay/google-check")
    Call<BaseResp> checkGooglePayResult(@Body GoogleCheckPayResultReqBody body);

    @POST("dialogwidget/pay/activate")
    Call<BaseResp<Object>> activateCode(@Body Map<String, String> body);

    @GET("dialogwidget/check-in/download")
    Call<CheckInDownloadReps> downloadCheckIn();

    @POST("dialogwidget/check-in/add")
    Call<BaseResp<CheckInDownloadReps.DataBean>> addCheckIn(@Body Map<String, String> body);

    @POST("dialogwidget/check-in/check")
    Call<CheckInClickResp> checkIn(@Body Map<String, String> body);

    @POST("dialogwidget/check-in/title")
    Call<BaseResp<Object>> updateCheckInTitle(@Body Map<String, String> body);

    @POST("dialogwidget/check-in/finish")
    Call<CheckInFinishResp> finishCheckIn(@Body Map<String, String> body);

    @POST("dialogwidget/check-in/delete")
    Call<BaseResp<Object>> deleteCheckIn(@Body Map<String, String> body);

    /**
     * The hot-list feeds take no parameters; BaiduHotResp and BiliHotResp carry their lists as
     * BaseResp data.
     */
    @GET("dialogwidget/feed/weibo-hot")
    Call<WeiboHotResp> weibo();

    @GET("dialogwidget/feed/douyin-hot")
    Call<DouyinHotResp> douyin();

    @GET("dialogwidget/feed/baidu-hot")
    Call<BaiduHotResp> baidu();

    @GET("dialogwidget/feed/zhihu-hot")
    Call<ZhihuHotResp> zhihu();

    @GET("dialogwidget/feed/bili-hot")
    Call<BiliHotResp> bili();

    /** The Baidu hot search list as the Baidu card reads it. */
    @GET("dialogwidget/feed/baidu-hot-list")
    Call<HotListResponse> getService();

    /**
     * The path comes from ApiPaths, which must stay a compile-time constant to be allowed in the
     * annotation.
     */
    @GET(ApiPaths.WORLD_CUP_TODAY)
    Call<WorldCupTodayResp> worldCupToday();

    /** The film of the day of the Douban list id. */
    @GET("dialogwidget/feed/douban-mov")
    Call<DoubanMovResp> getMov(@Query("id") String id);

    /** Today's events in history. */
    @GET("dialogwidget/feed/today-on-history")
    Call<TodayOnHistoryResp> createCall();
    /**
     * The ChatSendMsgBody is serialized to JSON by Gson, and the reply's data is typed only as
     * Object.
     */
    @POST("dialogwidget/chat-sse/send")
    Call<BaseResp<Object>> sendChatMsg(@Body ChatSendMsgBody body);
    /**
     * Both values go out as query parameters; Retrofit leaves out any parameter whose value is
     * null.
     */
    @GET("dialogwidget/weather")
    Call<BaseResp<Weather>> weather(@Query("server") String server, @Query("city") String city);
}
