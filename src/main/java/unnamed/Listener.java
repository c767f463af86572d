package unnamed;

/**
 * A {@link ValueListener}, under the name some widgets use.
 */
public interface Listener<T> extends ValueListener<T> {
}
