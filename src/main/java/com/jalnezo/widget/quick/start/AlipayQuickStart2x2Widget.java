/*
 * Renders a 2x2 Alipay quick-launch widget with a scan box and a payment box, and routes taps by
 * the "_action" extra. render reads background, split flag and corner radius from the config. It
 * then builds a chain of view wrappers over one layout, each created by a factory call that gets
 * the previous view and the shared map. It attaches intents whose extras match the string
 * resources that onClick compares against. Taps without a matching extra launch the app package.
 */
package com.jalnezo.widget.quick.start;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;

import unnamed.WidgetMeta;
import unnamed.WidgetBinding;
import unnamed.WeekLayout;
import unnamed.AlipayQuickStart2x2Binding;
import unnamed.ContainerView;
import unnamed.FlagUtils;
import unnamed.NumberUtils;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import unnamed.DimenUtils;
import unnamed.WidgetFactory;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.PaymentLauncher;
import unnamed.ThemeTextColors;

@WidgetMeta(
        widgetId = 94,
        widgetName = "支付宝快捷启动#2",
        widgetDescription = "",
        previewWidth = 2,
        previewHeight = 2,
        searchId = 1094
)
@WidgetBinding(AlipayQuickStart2x2Binding.class)
public class AlipayQuickStart2x2Widget extends AbstractWidget {

    public AlipayQuickStart2x2Widget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        String actionTag = intent.getStringExtra("_action");
        // A null or unknown extra fails both checks and launches the app.
        if (context.getString(R.string.scan_the_code).equals(actionTag)) {
            // 扫一扫
            PaymentLauncher.openScan(context);
        } else if (context.getString(R.string.payment_code).equals(actionTag)) {
            // 收付款
            PaymentLauncher.openPayment(context);
        } else {
            IntentLauncher.launchPackage(context, "com.eg.android.AlipayGphone");
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // Padding is zeroed before the shared createView path so the preview is drawn without it.
        DimenUtils.resetPadding(request.config, 0);
        return createView(request);
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        int bgImgSize = DimenUtils.getDimen(request.config, 15);
        // Defaults to true, so the square is shown unless the config turns it off.
        boolean isSplitV = FlagUtils.read(request.config, true);
        // Corner radius read with a default of 17 and applied to the outer container.
        int radius = NumberUtils.read(request.config, 17);
        var layout = new WidgetLayout(this, R.layout.appwidget_quick_start_alipay_2x2);
        HashMap views = new HashMap<>();
        var containerView = new ContainerView(layout, R.id.parent_layout);
        // Each factory call takes the previous view's id and wrapper, so the chain runs from
        // parent_layout to square to bg_img to box_scan.
        var squareView = WidgetFactory.createSquare(R.id.parent_layout, views, containerView, layout, R.id.square);
        var bgImgView = WidgetFactory.createBgImg(R.id.square, views, squareView, layout, R.id.bg_img);
        var scanView = WidgetFactory.createScanBox(R.id.bg_img, views, bgImgView, layout, R.id.box_scan);
        views.put(R.id.box_scan, scanView);
        // The QR-code box is wrapped directly and registered in the map by hand.
        var weekLayout = new WeekLayout(layout, R.id.box_qrcode);
        views.put(R.id.box_qrcode, weekLayout);

        bgImgView.setBackgroundResource(ThemeTextColors.resolve(bgImgSize));
        containerView.setCornerRadius(radius);
        // GONE removes the square from layout instead of only hiding it.
        squareView.setVisibility(isSplitV ? View.VISIBLE : View.GONE);

        // The scan intent is created through WidgetFactory.createIntent on the container before
        // the scan action is added as an extra.
        scanView.setClickIntent(WidgetFactory.createIntent(containerView.layout, containerView.viewId, new Intent()).putExtra("_action", context.getString(R.string.scan_the_code)));
        // The payment box gets a plain intent with the payment action.
        weekLayout.setClickIntent(new Intent().putExtra("_action", context.getString(R.string.payment_code)));
        return layout;
    }

}
