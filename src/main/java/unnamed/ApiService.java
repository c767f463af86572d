package unnamed;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.app.bean.GoogleCheckPayResultReqBody;
import com.jalnezo.comm.widget.global.app.bean.GoogleOAuthReqBody;
import com.jalnezo.comm.widget.global.app.bean.HuaweiOAuthLoginReqBody;
import com.jalnezo.comm.widget.global.app.bean.LoginData;
import com.jalnezo.proto.PbData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The app's backend calls.
 */
public interface ApiService {
    @POST("dialogwidget/user/send-code")
    Call<BaseResp<Object>> sendCode(@Body Map<String, String> body);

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

    @POST("dialogwidget/pay/google-check")
    Call<BaseResp> checkGooglePayResult(@Body GoogleCheckPayResultReqBody body);

    @POST("dialogwidget/pay/activate")
    Call<BaseResp<Object>> activateCode(@Body Map<String, String> body);
}
