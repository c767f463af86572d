package unnamed;

/**
 * A {@link ValueListener}, under the name some widgets use.
 */
public interface ChangeListener<T> extends ValueListener<T> {
}
