/*
 * Binds the scan button's view id, box_scan, as the layout's single action host.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The UnionPay 2x1 layout with the scan button only.
 */
public class UpWalletVariant1 extends LayoutBinding {
    public final ContainerView actionHost;

    public UpWalletVariant1(WidgetLayout layout) {
        super(layout);
        // UpWalletVariant2 uses the same field name, actionHost, for box_qrcode.
        actionHost = new ContainerView(layout, R.id.box_scan);
    }
}
