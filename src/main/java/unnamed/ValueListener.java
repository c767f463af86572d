package unnamed;

/**
 * Told each new value of a monitor.
 */
public interface ValueListener<T> {
    void onValue(T value);
}
