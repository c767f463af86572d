package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A Play services task set by hand: its result, or the exception getResult rethrows.
 */
public class TaskImpl<T> extends TaskCompletionSource<T> {
    public <X extends Throwable> T getResult(Class<X> type) throws X {
        return getTask().getResult(type);
    }
}
