/*
 * Keeps the session token and account info in the "account" SharedPreferences and mirrors the
 * account in LiveData for the UI. The constructor loads the saved account. login, setAccount and
 * logout write prefs and LiveData together, and refresh reloads the account from the backend
 * through setAccount.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.app.bean.LoginData;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.proto.PbData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The logged-in account, kept across restarts: its session token and its info from the backend.
 * Login and logout tell the widgets ("ACTION_LOGIN", "ACTION_LOGOUT").
 */
public class AccountInfo {
    public final MutableLiveData<PbData.AccountInfo> accountInfo = new MutableLiveData<>();
    private final SharedPreferences preferences;

    public AccountInfo(Context context) {
        preferences = context.getSharedPreferences("account", Context.MODE_PRIVATE);
        // With nothing saved, the default "null" parses to null, so accountInfo starts empty.
        accountInfo.setValue(new Gson().fromJson(preferences.getString("account", "null"), PbData.AccountInfo.class));
    }

    public String getToken() {
        return preferences.getString("token", null);
    }

    public boolean isLoggedIn() {
        // Being logged in is judged by the token alone, not by the account info.
        return getToken() != null;
    }

    /** The account's user id (Android's Context has a getUserId of its own). */
    public String getUserId() {
        return accountInfo.getValue() == null ? null : accountInfo.getValue().getStrUserId();
    }

    /** VIP only while the account's VIP expiry is in the future. */
    public boolean isVip() {
        PbData.AccountInfo info = accountInfo.getValue();
        // The expiry is compared with the current time in milliseconds. No account, or an expiry
        // at or before now, means not VIP.
        return info != null && info.getInt64VipExpiryDate() > System.currentTimeMillis();
    }

    public void login(LoginData data) {
        // The token is written before the broadcast, so widgets reacting to ACTION_LOGIN already
        // see isLoggedIn as true. apply updates memory at once and writes to disk later.
        preferences.edit().putString("token", data.token).apply();
        setAccount(data.account);
        AppWidgetCenter.INSTANCE.broadcast("ACTION_LOGIN", null);
    }

    public void setAccount(PbData.AccountInfo info) {
        preferences.edit().putString("account", new Gson().toJson(info)).apply();
        accountInfo.setValue(info);
    }

    public void logout() {
        // clear removes the token and the account together, so isLoggedIn turns false.
        preferences.edit().clear().apply();
        accountInfo.setValue(null);
        AppWidgetCenter.INSTANCE.broadcast("ACTION_LOGOUT", null);
    }

    /** Loads the account again from the backend. */
    public void refresh() {
        ApiClient.instance.accountInfo().enqueue(new Callback<BaseResp<PbData.AccountInfo>>() {
            @Override
            public void onResponse(Call<BaseResp<PbData.AccountInfo>> call, Response<BaseResp<PbData.AccountInfo>> response) {
                // Anything but a body with code 0 leaves the account unchanged. setAccount calls
                // setValue, which needs the main thread, where Retrofit delivers callbacks on
                // Android.
                if (response.body() != null && response.body().getCode() == 0) {
                    setAccount(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<BaseResp<PbData.AccountInfo>> call, Throwable t) {
                Logger.logError(t);
            }
        });
    }
}
