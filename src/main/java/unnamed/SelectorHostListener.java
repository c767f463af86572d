/*
 * Wraps one SelectorHost, which is set once in the constructor and never replaced.
 */
package unnamed;

/**
 * The part of a SelectorHost that listens to its selector.
 */
public class SelectorHostListener {
    public final SelectorHost host;

    public SelectorHostListener(SelectorHost host) {
        this.host = host;
    }
}
