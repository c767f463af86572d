/*
 * After WidgetRenderer's constructor runs, wraps three views of the given layout, parent_layout,
 * box_scan and box_qrcode, as containers; QuickStartVariantFour and QuickStartVariantFive reuse it
 * unchanged.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * An Alipay 2x1 layout with the app (the root), scan and payment code buttons.
 */
public class QuickStartVariantThree extends WidgetRenderer {
    public final ContainerView host;
    public final ContainerView scanButton;
    public final ContainerView paymentButton;

    public QuickStartVariantThree(WidgetLayout layout) {
        super(layout);
        host = new ContainerView(layout, R.id.parent_layout);
        scanButton = new ContainerView(layout, R.id.box_scan);
        paymentButton = new ContainerView(layout, R.id.box_qrcode);
    }
}
