/*
 * Renders a one-row battery widget showing the charge level, a label and a
 * temperature/voltage/health line in theme-derived colours and sizes. onAttach initialises the
 * shared BatteryMonitor singleton and adds batteryObserver to its listener list; onDetach removes
 * it again. Both observer notifications and onRefresh go through refresh, and render reads the
 * current BatteryInfo from the monitor rather than from the value passed to the observer.
 */
package com.jalnezo.widget.battery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.ColorInt;

import com.example.raccoon.dialogwidget.R;

import unnamed.AbstractWidget;
import unnamed.BatteryInfo;
import unnamed.BatteryMonitor;
import unnamed.BlockBatteryRenderer;
import unnamed.ValueListener;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.ThemeAlphas;
import unnamed.ThemeColors;
import unnamed.ThemeConfig;
import unnamed.ThemeDimens;
import unnamed.ThemeTextColors;
import unnamed.WidgetBinding;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
    needHeight = 1, needWidth = 2,
    widgetId = 32, searchId = 1032,
    widgetName = "电池信息#2", previewWidth = 4, previewHeight = 2,
    widgetDescription = "",
    tags = {"电池", "电量"}
)
@WidgetBinding(BlockBatteryRenderer.class)
public class BlockBatteryWidget extends AbstractWidget {

    public BlockBatteryWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) { }

    @Override
    public void onAttach(ThemeConfig config) {
        // initBatteryInfo is called before the observer is added, so monitor data is set up before
        // any notification can reach this widget.
        BatteryMonitor monitor = BatteryMonitor.INSTANCE;
        monitor.initBatteryInfo();
        monitor.listeners.add(batteryObserver);
    }

    @Override
    public void onDetach() {
        // Removing the observer from the singleton's list matters: otherwise the monitor keeps a
        // reference to this widget and keeps calling its refresh after detach.
        super.onDetach();
        BatteryMonitor.INSTANCE.listeners.remove(batteryObserver);
    }

    @Override
    public View createPreview(RenderRequest request) {
        // Horizontal padding only; top and bottom are set to 0 below.
        int padding = request.context.getResources().getDimensionPixelSize(R.dimen.widget_preview_padding_block);
        ThemeAlphas.apply(request.config, 0);
        ThemeColors.apply(request.config, 0xFFFFFF);
        View view = createView(request);
        view.setPadding(padding, 0, padding, 0);
        return view;
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    // The notified value is not read here, because render fetches the latest info itself; when
    // isUpdatable() returns true the call returns without refreshing.
    public final ValueListener<BatteryInfo> batteryObserver = new ValueListener<BatteryInfo>() {
        @Override
        public void onChanged(BatteryInfo newValue) {
            if (isUpdatable()) {
                return;
            }
            refresh();
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    public RenderedWidget render(RenderRequest request) {
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_battery_block);
        layout.setBackgroundImage(R.id.bg_img, request, false);
        @ColorInt int textColor = ThemeTextColors.textColor(request);
        int baseTextSize = ThemeDimens.scaledSize(getConfig(), 14);
        int numTextSize = baseTextSize + 6;
        BatteryInfo batteryInfo = BatteryMonitor.INSTANCE.getBatteryInfo();
        layout.setTextColor(R.id.battery_num_tv, textColor);
        layout.setTextColor(R.id.battery_tail_tv, textColor);
        layout.setTextColor(R.id.battery_tv, textColor);
        layout.setTextColor(R.id.battery_info_tv, textColor);
        layout.setTextViewTextSize(R.id.battery_num_tv, TypedValue.COMPLEX_UNIT_DIP, numTextSize);
        layout.setTextViewTextSize(R.id.battery_tail_tv, TypedValue.COMPLEX_UNIT_DIP, numTextSize - 10);
        layout.setTextViewTextSize(R.id.battery_tv, TypedValue.COMPLEX_UNIT_DIP, baseTextSize);
        layout.setTextViewTextSize(R.id.battery_info_tv, TypedValue.COMPLEX_UNIT_DIP, baseTextSize - 2);
        layout.setTextViewText(R.id.battery_num_tv, String.valueOf(batteryInfo.level));
        layout.setTextViewText(R.id.battery_tv, context.getString(R.string.battery_info));
        // Temperature is divided by 10 and voltage by 1000 before formatting, so raw values 315
        // and 4200 become 31.5 and 4.2, which are then joined with health by slashes.
        layout.setTextViewText(R.id.battery_info_tv, String.format("%s℃/%sV/%s",
                BatteryInfo.FORMAT.format(batteryInfo.temperature / 10.0),
                BatteryInfo.FORMAT.format(batteryInfo.voltage / 1000.0),
                batteryInfo.health));
        layout.setClickIntent(R.id.parent_layout, new Intent());
        return layout;
    }
}
