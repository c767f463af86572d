/*
 * Renders one of five 2x1 quick-start layouts, chosen by a theme variant, and routes taps by an
 * "_action" extra. render picks the layout and its holder class, and attaches click intents whose
 * "_action" is the localised scan or payment string. It then sets the background image and root
 * gravity from the theme. onClick compares the extra against the same two resource strings: scan
 * opens the scanner, payment opens the payment screen, and anything else launches the target app
 * by package name. Because both sides read the strings through context.getString, the match holds
 * in any locale.
 */
package com.jalnezo.widget.quick.start;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.quick.start.databinding.AppwidgetQuickStartUpwallet2x14Binding;

import unnamed.AbstractWidget;
import unnamed.ActionKeys;
import unnamed.ActivityLauncher;
import unnamed.CalendarHost;
import unnamed.DimensionUtils;
import unnamed.IntentLauncher;
import unnamed.LayoutBinding;
import unnamed.RenderedWidget;
import unnamed.RenderRequest;
import unnamed.ThemeBadges;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.UpWalletConfig;
import unnamed.UpWalletProvider;
import unnamed.UpWalletVariant1;
import unnamed.UpWalletVariant2;
import unnamed.UpWalletVariant3;
import unnamed.UpWalletVariant4;
import unnamed.UpWalletVariant5;
import unnamed.WidgetBinding;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        previewWidth = 2,
        previewHeight = 1,
        widgetId = 113,
        widgetName = "云闪付快捷启动#1",
        widgetDescription = "",
        searchId = 1113
)
@WidgetBinding(UpWalletProvider.class)
public class UpWalletQuickStart2x1Widget extends AbstractWidget {

    public UpWalletQuickStart2x1Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int buttonId) {
        // getStringExtra gives null when no "_action" was set, as on the empty intentHost intents.
        // equals is called on the resource string, so a null action falls through to the app
        // launch.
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
        AppwidgetQuickStartUpwallet2x14Binding binding = AppwidgetQuickStartUpwallet2x14Binding.inflate(LayoutInflater.from(request.context));
        // The preview is a freshly inflated layout whose background uses image index 0 rather than
        // the theme's choice.
        binding.bgImg.setImageResource(ThemeTextColors.getImageRes(0));
        return binding.getRoot();
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        // Variants 0 to 3 each pick their own layout; any other value, negative or above 3, gets
        // the fifth layout.
        int variant = UpWalletConfig.getVariant(theme);
        int gravity = DimensionUtils.getPadding(theme, 16);
        String scanAction = context.getString(R.string.scan_the_code);
        String paymentAction = context.getString(R.string.payment_code);

        LayoutBinding widget;

        // Variants 0 and 1 offer one action each. The others add scan and pay hosts plus an
        // intentHost whose empty intent reaches onClick's fallback and launches the app.
        if (variant == 0) {
            WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_quick_start_upwallet_2x1_1);
            UpWalletVariant1 variant1 = new UpWalletVariant1(layout);
            widget = variant1;
            variant1.actionHost.setClickIntent(new Intent().putExtra("_action", scanAction));
        } else if (variant == 1) {
            WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_quick_start_upwallet_2x1_2);
            UpWalletVariant2 variant2 = new UpWalletVariant2(layout);
            variant2.actionHost.setClickIntent(new Intent().putExtra("_action", paymentAction));
            widget = variant2;
        } else if (variant == 2) {
            WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_quick_start_upwallet_2x1_3);
            UpWalletVariant3 variant3 = new UpWalletVariant3(layout);
            widget = variant3;
            CalendarHost intentHost = variant3.intentHost;
            intentHost.layout.setClickIntent(intentHost.viewId, new Intent());
            variant3.scanHost.setClickIntent(new Intent().putExtra("_action", scanAction));
            variant3.payHost.setClickIntent(new Intent().putExtra("_action", paymentAction));
        } else if (variant == 3) {
            WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_quick_start_upwallet_2x1_4);
            UpWalletVariant4 variant4 = new UpWalletVariant4(layout);
            widget = variant4;
            CalendarHost intentHost = variant4.intentHost;
            intentHost.layout.setClickIntent(intentHost.viewId, new Intent());
            variant4.scanHost.setClickIntent(new Intent().putExtra("_action", scanAction));
            variant4.payHost.setClickIntent(new Intent().putExtra("_action", paymentAction));
        } else {
            WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_quick_start_upwallet_2x1_5);
            UpWalletVariant5 variant5 = new UpWalletVariant5(layout);
            widget = variant5;
            CalendarHost intentHost = variant5.intentHost;
            intentHost.layout.setClickIntent(intentHost.viewId, new Intent());
            variant5.scanHost.setClickIntent(new Intent().putExtra("_action", scanAction));
            variant5.payHost.setClickIntent(new Intent().putExtra("_action", paymentAction));
        }

        String imageKey = ActionKeys.PRIMARY;
        int backgroundResId = ThemeTextColors.getImageRes(ThemeBadges.getBadgeIndex(theme, 15));

        // The background image and gravity are set on whichever variant was built, so every
        // variant layout must contain bg_img and parent_layout.
        widget.getRemoteViews().setImageViewResource(R.id.bg_img, backgroundResId);
        // setGravity is invoked by name through setInt, using the value returned by
        // DimensionUtils.getPadding.
        widget.getRemoteViews().setInt(R.id.parent_layout, "setGravity", gravity);

        return widget.getRemoteViews();
    }

}
