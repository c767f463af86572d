/*
 * Adds nothing to QuickStartVariantThree, which binds the parent, scan and qrcode views.
 */
package unnamed;

/**
 * An Alipay 2x1 layout with the app (the root), scan and payment code buttons.
 */
public class QuickStartVariantFour extends QuickStartVariantThree {
    public QuickStartVariantFour(WidgetLayout layout) {
        super(layout);
    }
}
