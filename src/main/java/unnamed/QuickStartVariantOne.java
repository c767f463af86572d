/*
 * After WidgetRenderer's constructor runs, binds only the layout's box_scan view, as scanButton.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;

/**
 * The Alipay 2x1 layout with the scan button only.
 */
public class QuickStartVariantOne extends WidgetRenderer {
    public final ContainerView scanButton;

    public QuickStartVariantOne(WidgetLayout layout) {
        super(layout);
        scanButton = new ContainerView(layout, R.id.box_scan);
    }
}
