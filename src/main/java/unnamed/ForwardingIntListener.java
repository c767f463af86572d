package unnamed;

public final class ForwardingIntListener
        implements ValueSelector.OnChangedListener {

    public final SelectorHost$1 owner;

    public ForwardingIntListener(SelectorHost$1 owner) {
        super();
        this.owner = owner;
    }

    /**
     * Passes each value unchanged to the enclosing host's onValueChanged.
     */
    @Override
    public final void onChanged(int value) {
        owner.this$0.onValueChanged(value);
    }
}
