/*
 * Subclass of WidgetRenderer that only passes its layout to the parent constructor.
 */
package unnamed;

/**
 * WidgetRenderer under the name the UnionPay widgets use.
 */
public class LayoutBinding extends WidgetRenderer {
    public LayoutBinding(RenderedWidget remoteViews) {
        super(remoteViews);
    }
}
