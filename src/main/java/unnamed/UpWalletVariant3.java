/*
 * Binds three view ids of one layout: the root parent_layout, box_scan and box_qrcode.
 * UpWalletVariant4 and UpWalletVariant5 reuse this constructor, so they bind the same three ids.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * A UnionPay 2x1 layout with the app (the root), scan and payment code buttons.
 */
public class UpWalletVariant3 extends LayoutBinding {
    public final ContainerView intentHost;
    public final ContainerView scanHost;
    public final ContainerView payHost;

    public UpWalletVariant3(WidgetLayout layout) {
        super(layout);
        intentHost = new ContainerView(layout, R.id.parent_layout);
        scanHost = new ContainerView(layout, R.id.box_scan);
        payHost = new ContainerView(layout, R.id.box_qrcode);
    }
}
