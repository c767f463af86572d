/*
 * Binds the payment code button's view id, box_qrcode, as the layout's single action host, under
 * the same field name as in UpWalletVariant1.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The UnionPay 2x1 layout with the payment code button only.
 */
public class UpWalletVariant2 extends LayoutBinding {
    public final ContainerView actionHost;

    public UpWalletVariant2(WidgetLayout layout) {
        super(layout);
        actionHost = new ContainerView(layout, R.id.box_qrcode);
    }
}
