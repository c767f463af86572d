package unnamed;

/**
 * The part of a SelectorHost that listens to its selector.
 */
public class SelectorHost$1 {
    public final SelectorHost this$0;

    public SelectorHost$1(SelectorHost host) {
        this.this$0 = host;
    }
}
