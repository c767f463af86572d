/*
 * After WidgetRenderer's constructor runs, binds only the layout's box_qrcode view, as
 * paymentButton.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The Alipay 2x1 layout with the payment code button only.
 */
public class QuickStartVariantTwo extends WidgetRenderer {
    public final ContainerView paymentButton;

    public QuickStartVariantTwo(WidgetLayout layout) {
        super(layout);
        paymentButton = new ContainerView(layout, R.id.box_qrcode);
    }
}
