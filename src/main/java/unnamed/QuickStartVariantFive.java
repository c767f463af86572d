/*
 * Adds nothing to QuickStartVariantThree, which binds the parent, scan and qrcode views.
 */
package unnamed;

/**
 * An Alipay 2x1 layout with the app (the root), scan and payment code buttons.
 */
public class QuickStartVariantFive extends QuickStartVariantThree {
    public QuickStartVariantFive(WidgetLayout layout) {
        super(layout);
    }
}
