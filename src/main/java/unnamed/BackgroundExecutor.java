/*
 * Enum singleton owning one single-thread executor, so submitted jobs run one at a time, in the
 * order they were submitted.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * One background thread for short jobs that must not run on the caller's thread.
 */
public enum BackgroundExecutor {
    INSTANCE;

    public final Executor executor = Executors.newSingleThreadExecutor();
}
