package unnamed;

import android.content.Context;

/**
 * A process-wide monitor of one device state.
 */
public abstract class BaseMonitor {
    public abstract void init(Context application);
}
