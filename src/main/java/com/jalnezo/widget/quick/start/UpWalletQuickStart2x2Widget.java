/*
 * Renders a 2x2 tile with scan and payment areas and routes their taps by the "_action" extra, the
 * same scheme as the 2x1 widget. render binds the root, the square background and the scan box
 * through chained WidgetFactory calls, then adds the payment box directly. The scan intent is the
 * one returned by attachAction on the root, with the scan action added after that call, while the
 * payment intent is built new. onClick sends scan and payment to their screens and any other or
 * missing action to the app launch.
 */
package com.jalnezo.widget.quick.start;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.util.HashMap;
import java.util.Map;

import unnamed.AbstractWidget;
import unnamed.ActionKeys;
import unnamed.ActivityLauncher;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.ContainerView;
import unnamed.IntentLauncher;
import unnamed.RenderedWidget;
import unnamed.RenderRequest;
import unnamed.ThemeBadges;
import unnamed.ThemeConfig;
import unnamed.ThemeRadii;
import unnamed.ThemeTextColors;
import unnamed.ThemeToggles;
import unnamed.UpWalletProvider2x2;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 112,
        widgetName = "云闪付快捷启动#2",
        widgetDescription = "",
        searchId = 1112
)
@WidgetBinding(UpWalletProvider2x2.class)
public class UpWalletQuickStart2x2Widget extends AbstractWidget {

    public UpWalletQuickStart2x2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    /**
     * Same routing as the 2x1 widget: a null or unrecognised action launches the app by package
     * name.
     */
    @Override
    public void onClick(Context context, Intent intent, int buttonId) {
        String action = intent.getStringExtra("_action");

        if (context.getString(R.string.scan_the_code).equals(action)) {
            ActivityLauncher.openScanner(context);
        } else if (context.getString(R.string.payment_code).equals(action)) {
            ActivityLauncher.openPayment(context);
        } else {
            IntentLauncher.launchPackage(context, "com.unionpay");
        }
    }

    @Override
    public View createPreview(RenderRequest request) {
        // The preview is the live view, rendered after the theme's badge count is set to 0.
        ThemeBadges.setBadgeCount(request.config, 0);
        return createView(request);
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;

        String imageKey = ActionKeys.PRIMARY;
        // The background image index is read from the theme with argument 15 and later resolved
        // through ThemeTextColors.getImageRes.
        int imageIndex = ThemeBadges.getBadgeIndex(theme, 15);

        // When this toggle is false the square is set to GONE, so it takes no space; the corner
        // radius is still applied to the root container.
        boolean showBackground = ThemeToggles.getFlag(theme, true);

        int cornerRadius = ThemeRadii.getCornerRadius(theme, 17);

        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_quick_start_upwallet_2x2);

        Map<Integer, CalendarHost> components = new HashMap<>();

        ContainerView container = new ContainerView(layout, R.id.parent_layout);
        ButtonView buttonRoot = WidgetFactory.bindRootButton(
                R.id.parent_layout, components, container, layout, R.id.square);
        ButtonView buttonBackground = WidgetFactory.bindBackground(
                R.id.square, components, buttonRoot, layout, R.id.bg_img);
        CalendarHost scanLayout = WidgetFactory.bindClickLayout(
                R.id.bg_img, components, buttonBackground, layout, R.id.box_scan);
        components.put(R.id.box_scan, scanLayout);

        CalendarHost paymentLayout = new WeekLayout(layout, R.id.box_qrcode);
        components.put(R.id.box_qrcode, paymentLayout);

        buttonBackground.setBackgroundResource(ThemeTextColors.getImageRes(imageIndex));
        container.setCornerRadius(cornerRadius);
        buttonRoot.setVisibility(showBackground ? View.VISIBLE : View.GONE);

        Intent scanIntent = new Intent();
        // The intent returned by attachAction is reused for the scan box, and the scan action is
        // put on it only after that call.
        scanIntent = WidgetFactory.attachAction(container.layout, container.viewId, scanIntent);
        scanIntent.putExtra("_action", context.getString(R.string.scan_the_code));
        scanLayout.setClickIntent(scanIntent);

        // The payment intent is built new, so it carries only the payment action and none of the
        // scan intent's extras.
        Intent paymentIntent = new Intent().putExtra("_action", context.getString(R.string.payment_code));
        paymentLayout.setClickIntent(paymentIntent);

        return layout;
    }

}
