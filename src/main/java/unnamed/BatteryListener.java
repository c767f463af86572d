package unnamed;

/**
 * A {@link ValueListener}, under the name some widgets use.
 */
public interface BatteryListener<T> extends ValueListener<T> {
}
