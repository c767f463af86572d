/*
 * Holds only the nested OnChangedListener callback; the class itself has no state or methods.
 */
package unnamed;

/**
 * A control that picks an int value.
 */
public class ValueSelector {
    public interface OnChangedListener {
        void onChanged(int value);
    }
}
