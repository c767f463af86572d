/*
 * Renders a 2x1 quick-launch widget for the Alipay app in one of five layout styles and routes
 * taps to scan, payment or a plain app launch. render picks a layout variant from the config,
 * attaches click intents that carry an "_action" extra holding a localized string, then sets the
 * background and gravity on whichever variant was chosen. onClick reads that extra back and
 * compares it with the same string resources. Any tap whose intent has no matching extra launches
 * the app package.
 */
package com.jalnezo.widget.quick.start;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.quick.start.databinding.AppwidgetQuickStartAlipay2x14Binding;

import unnamed.QuickStartVariantOne;
import unnamed.QuickStartVariantTwo;
import unnamed.WidgetMeta;
import unnamed.WidgetBinding;
import unnamed.AlipayQuickStart2x1Binding;
import unnamed.QuickStartVariantThree;
import unnamed.QuickStartVariantFour;
import unnamed.QuickStartVariantFive;
import unnamed.RenderedWidget;
import unnamed.AbstractWidget;
import unnamed.RenderRequest;
import unnamed.DimenUtils;
import unnamed.PaymentLauncher;
import unnamed.WidgetRenderer;
import unnamed.IntentLauncher;
import unnamed.WidgetLayout;
import unnamed.LayoutStyleReader;
import unnamed.LayoutSettings;
import unnamed.ThemeTextColors;

@WidgetMeta(
        widgetId = 92,
        widgetName = "支付宝快捷启动#1",
        widgetDescription = "",
        previewWidth = 2,
        previewHeight = 1,
        searchId = 1092
)
@WidgetBinding(AlipayQuickStart2x1Binding.class)
public class AlipayQuickStart2x1Widget extends AbstractWidget {

    public AlipayQuickStart2x1Widget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // A missing extra gives null here, and equals against null is false, so such taps reach
        // the final branch.
        String actionTag = intent.getStringExtra("_action");
        // The comparison uses the localized string resource, so the tags set in render must come
        // from the same resources, and both must be read in the same locale.
        if (context.getString(R.string.scan_the_code).equals(actionTag)) {
            // 扫一扫
            PaymentLauncher.openScan(context);
        } else if (context.getString(R.string.payment_code).equals(actionTag)) {
            // 收付款
            PaymentLauncher.openPayment(context);
        } else {
            // Fallback for intents without a known action, such as the empty intents that render
            // puts on the roots of styles 2 to 4.
            IntentLauncher.launchPackage(context, "com.eg.android.AlipayGphone");
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview always inflates this one binding, whatever style is configured, and uses
        // resolve(0) for its background instead of a config value.
        AppwidgetQuickStartAlipay2x14Binding binding = AppwidgetQuickStartAlipay2x14Binding.inflate(LayoutInflater.from(request.context));
        binding.bgImg.setImageResource(ThemeTextColors.resolve(0));
        return binding.getRoot();
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        // Values 0 to 3 pick a variant; any other value, including negatives, falls through to the
        // fifth layout.
        int layoutStyle = LayoutStyleReader.read(request.config);
        int gravity = LayoutSettings.getGravity(request.config, 16);
        // Fetched once here and reused as the "_action" value for every button intent below.
        String actionSacn = context.getString(R.string.scan_the_code);
        String payment = context.getString(R.string.payment_code);
        WidgetRenderer layout = null;
        // Style 0 wires only the scan button and style 1 only the payment button; neither sets a
        // root intent in this method.
        if (layoutStyle == 0) {
            var variantOne = new QuickStartVariantOne(new WidgetLayout(this, R.layout.appwidget_quick_start_alipay_2x1_1));
            layout = variantOne;
            variantOne.scanButton.setClickIntent(new Intent().putExtra("_action", actionSacn));
        } else if (layoutStyle == 1) {
            var variantTwo = new QuickStartVariantTwo(new WidgetLayout(this, R.layout.appwidget_quick_start_alipay_2x1_2));
            variantTwo.paymentButton.setClickIntent(new Intent().putExtra("_action", payment));
            layout = variantTwo;
        } else if (layoutStyle == 2) {
            var variantThree = new QuickStartVariantThree(new WidgetLayout(this, R.layout.appwidget_quick_start_alipay_2x1_3));
            layout = variantThree;
            var root = variantThree.host;
            root.layout.setClickIntent(root.viewId, new Intent());
            variantThree.scanButton.setClickIntent(new Intent().putExtra("_action", actionSacn));
            variantThree.paymentButton.setClickIntent(new Intent().putExtra("_action", payment));
        } else if (layoutStyle == 3) {
            var variantFour = new QuickStartVariantFour(new WidgetLayout(this, R.layout.appwidget_quick_start_alipay_2x1_4));
            layout = variantFour;
            var root = variantFour.host;
            root.layout.setClickIntent(root.viewId, new Intent());
            variantFour.scanButton.setClickIntent(new Intent().putExtra("_action", actionSacn));
            variantFour.paymentButton.setClickIntent(new Intent().putExtra("_action", payment));
        } else {
            var variantFive = new QuickStartVariantFive(new WidgetLayout(this, R.layout.appwidget_quick_start_alipay_2x1_5));
            layout = variantFive;
            var root = variantFive.host;
            root.layout.setClickIntent(root.viewId, new Intent());
            variantFive.scanButton.setClickIntent(new Intent().putExtra("_action", actionSacn));
            variantFive.paymentButton.setClickIntent(new Intent().putExtra("_action", payment));
        }

        // layout is never null here because the final else covers every remaining style value.
        int bgImgSize = DimenUtils.getDimen(request.config, 15);
        layout.getRemoteViews().setImageViewResource(R.id.bg_img, ThemeTextColors.resolve(bgImgSize));
        // Calls setGravity on parent_layout with the gravity read from config, whose default is
        // 16.
        layout.getRemoteViews().setInt(R.id.parent_layout, "setGravity", gravity);
        // The variant's remote views serve as the rendered result.
        return layout.getRemoteViews();
    }

}
