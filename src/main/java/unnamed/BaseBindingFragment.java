/*
 * Base for pages that inflate their view binding by reflection and call the backend. onCreateView
 * builds the binding from the subclass's type argument, then onViewCreated calls initViews.
 * request enqueues a call and reports its start and result to a Callback. A successful login
 * answer is applied to BaseApp.account before the callback hears of it, and results arrive through
 * the handler ApiClient posts to.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.jalnezo.comm.widget.global.app.BaseApp;
import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.app.bean.LoginData;
import com.jalnezo.comm.widget.global.extend.HandleException;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A page whose views come from the binding named by its type argument; it calls the backend, and
 * a login's answer logs the account in.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends Fragment {
    public VB binding;

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs a direct subclass that names a concrete binding class as its type argument. A
        // deeper generic chain makes this cast throw ClassCastException.
        Class<?> type = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            // Calls the generated static inflate(LayoutInflater, ViewGroup, boolean).
            // attachToParent is false because the fragment framework adds the returned root
            // itself.
            binding = (VB) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class).invoke(null, inflater, container, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Runs after onCreateView has set binding, so initViews can use the views.
        initViews();
    }

    public abstract void initViews();

    public void onRetry() {
    }

    public void sendCode(String type, String area, String phone, Callback callback) {
        Map<String, String> body = new HashMap<>();
        body.put("type", type);
        body.put("area", area);
        body.put("phone", phone);
        request(ApiClient.instance.sendCode(body), callback);
    }

    public <T extends BaseResp<?>> void request(Call<T> call, Callback callback) {
        // onStart is called synchronously, before the call is queued.
        callback.onStart();
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                // Retrofit leaves the body null for a non-2xx reply. That case is reported as a
                // failure, with a HandleException built from the raw response and the HTTP status
                // message.
                if (body == null) {
                    callback.onResult(false, new HandleException(response.raw()), response.message());
                    return;
                }
                // The login is applied before onResult, so the callback already sees the logged-in
                // account.
                if (body.getCode() == 0 && body.getData() instanceof LoginData) {
                    BaseApp.account.login((LoginData) body.getData());
                }
                callback.onResult(body.getCode() == 0, null, body.getMsg());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A network or conversion failure lands here; the throwable and its message, which
                // may be null, go to the callback.
                callback.onResult(false, t, t.getMessage());
            }
        });
    }
}
