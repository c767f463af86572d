/*
 * Adds nothing to UpWalletVariant3; it binds the same parent_layout, box_scan and box_qrcode ids.
 */
package unnamed;

/**
 * A UnionPay 2x1 layout with the app (the root), scan and payment code buttons.
 */
public class UpWalletVariant5 extends UpWalletVariant3 {
    public UpWalletVariant5(WidgetLayout layout) {
        super(layout);
    }
}
