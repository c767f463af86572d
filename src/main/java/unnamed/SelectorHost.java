/*
 * Keeps the last value passed to onValueChanged in a public field, where other code can read it.
 */
package unnamed;

/**
 * Holds the value a ValueSelector picked.
 */
public class SelectorHost {
    public int value;

    public void onValueChanged(int value) {
        this.value = value;
    }
}
