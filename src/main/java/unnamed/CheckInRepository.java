/*
 * Wraps each check-in endpoint of ApiClient.instance in a cold Observable. The Retrofit Call is
 * built when a method runs, but it is executed synchronously only when someone subscribes, on
 * whatever scheduler the subscriber picks. Request bodies are string maps built by body(), and one
 * shared instance serves all callers.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.widget.check.in.data.bean.CheckInClickResp;
import com.jalnezo.widget.check.in.data.bean.CheckInDownloadReps;
import com.jalnezo.widget.check.in.data.bean.CheckInFinishResp;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Call;

/**
 * The check-in calls to the backend, each made when subscribed to.
 */
public class CheckInRepository {
    private static final CheckInRepository INSTANCE = new CheckInRepository();

    public static CheckInRepository getInstance() {
        return INSTANCE;
    }

    private static <T> Observable<HttpResult<T>> call(Call<T> call) {
        // execute() blocks, so subscribers must subscribeOn a background scheduler. An exception
        // from execute reaches onError. A Retrofit Call runs only once, so subscribing twice to
        // the same Observable fails.
        return Observable.fromCallable(() -> new HttpResult<>(call.execute()));
    }

    /** A request body of keys and values, in turn. */
    private static Map<String, String> body(String... keysAndValues) {
        Map<String, String> body = new HashMap<>();
        // keysAndValues must have even length, because an odd length throws on the last key. A
        // repeated key keeps its last value: body("k", "a", "k", "b") maps k to b.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            body.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return body;
    }

    public Observable<HttpResult<BaseResp<CheckInDownloadReps.DataBean>>> addCheckIn(String title) {
        return call(ApiClient.instance.addCheckIn(body("title", title)));
    }

    /** Checks the item in on date (yyyy-MM-dd). */
    public Observable<HttpResult<CheckInClickResp>> checkIn(String date, String uid) {
        return call(ApiClient.instance.checkIn(body("itemId", uid, "date", date)));
    }

    public Observable<HttpResult<BaseResp<Object>>> updateTitle(String uid, String title) {
        return call(ApiClient.instance.updateCheckInTitle(body("itemId", uid, "title", title)));
    }

    public Observable<HttpResult<CheckInFinishResp>> finishCheckIn(String uid) {
        return call(ApiClient.instance.finishCheckIn(body("itemId", uid)));
    }

    public Observable<HttpResult<BaseResp<Object>>> deleteCheckIn(String uid) {
        return call(ApiClient.instance.deleteCheckIn(body("itemId", uid)));
    }
}
