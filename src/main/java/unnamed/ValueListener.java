/*
 * A single-method callback interface that receives each new value of type T.
 */
package unnamed;

/**
 * Is told each new value of a source, such as the battery monitor's {@link BatteryInfo}.
 */
public interface ValueListener<T> {
    void onChanged(T value);
}
