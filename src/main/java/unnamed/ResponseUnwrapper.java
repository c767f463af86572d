/*
 * Unwraps a Retrofit Response into its BaseResp body for an RxJava step, throwing so the stream
 * errors out instead of emitting a failed reply.
 */
package unnamed;

import com.jalnezo.comm.widget.global.app.bean.BaseResp;
import com.jalnezo.comm.widget.global.extend.HandleException;

import java.io.IOException;

import io.reactivex.rxjava3.functions.Function;
import retrofit2.Response;

public final class ResponseUnwrapper implements Function {
    public static final ResponseUnwrapper INSTANCE = new ResponseUnwrapper();

    @Override
    public final Object apply(Object object) throws IOException {
        Response response = (Response) object;
        // Any status other than 200, including 201 or 204, or a missing body becomes a
        // HandleException built from the raw response.
        if (response.code() != 200 || response.body() == null) {
            throw new HandleException(
                    response.raw()
            );
        }
        // A non-zero body code throws a RuntimeException carrying the body's msg.
        if (((BaseResp) response.body()).getCode() != 0) {
            throw new RuntimeException(
                    ((BaseResp) response.body()).getMsg()
            );
        }
        return (BaseResp) response.body();
    }
}
