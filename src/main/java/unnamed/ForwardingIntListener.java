/*
 * Relays each int from a ValueSelector change straight to the owner's host through onValueChanged.
 */
package unnamed;

public final class ForwardingIntListener
        implements ValueSelector.OnChangedListener {

    public final SelectorHostListener owner;

    public ForwardingIntListener(SelectorHostListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onChanged(int value) {
        owner.host.onValueChanged(value);
    }
}
