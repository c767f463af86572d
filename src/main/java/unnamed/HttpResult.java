package unnamed;

import retrofit2.Response;

/**
 * An HTTP answer of the backend: its status code and message, and its body as data (null on an
 * error status).
 */
public class HttpResult<T> {
    public final int code;
    public final T data;
    public final String message;

    public HttpResult(Response<T> response) {
        code = response.code();
        data = response.body();
        message = response.message();
    }

    public int getCode() {
        return code;
    }
}
