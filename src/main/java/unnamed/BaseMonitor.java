/*
 * Abstract base whose subclasses set themselves up from the application context in init.
 */
package unnamed;

import android.content.Context;

/**
 * A process-wide source of device state that widgets listen to.
 */
public abstract class BaseMonitor {
    public abstract void init(Context application);
}
