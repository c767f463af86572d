/*
 * Draws a 2×2 panel with four tiles: battery level and charging state, free storage, the current
 * hour and minute, and the device brand. The same data is built twice: once as real inflated views
 * through AppwidgetSystemPanel2Binding in createView, and once as elements on a WidgetLayout in
 * render. The colors, sizes and storage math are repeated in both. onAttach registers
 * refreshListener with BatteryMonitor and onDetach removes it, and both battery events and
 * onRefresh lead to refresh(). Taps come back through onClick, which opens a system settings
 * screen chosen by the tapped tile's view id.
 */
package com.jalnezo.widget.system.panel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.widget.system.panel.databinding.AppwidgetSystemPanel2Binding;

import java.util.HashMap;

import unnamed.ActivityLauncher;
import unnamed.AbstractWidget;
import unnamed.BatteryInfo;
import unnamed.ValueListener;
import unnamed.BatteryMonitor;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.ClockElement;
import unnamed.ContainerView;
import unnamed.IntentLauncher;
import unnamed.ProgressElement;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.StorageFormatter;
import unnamed.TextElement;
import unnamed.ThemeConfig;
import unnamed.ThemeSizes;
import unnamed.ThemeTextColors;
import unnamed.ThemeUtils;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.WidgetProvider;

/**
 * 系统信息面板#2
 */
@WidgetMeta(widgetId = 95, searchId = 1095, widgetName = "系统信息面板#2"
        , widgetDescription = ""
        , previewViewApi = Build.VERSION_CODES.N
        , previewWidth = 2, previewHeight = 2, needWidth = 2, needHeight = 2)
@WidgetBinding(WidgetProvider.class)
public class SystemPanel2Widget extends AbstractWidget {
    /**
     * Listener that redraws the panel when the battery state changes. It is a final field so that
     * onDetach removes the same instance onAttach added.
     */
    public final ValueListener<BatteryInfo> refreshListener = new ValueListener<BatteryInfo>() {

        @Override
        public void onChanged(BatteryInfo batteryInfo) {
            // When isUpdatable() reports true, the battery event is ignored and nothing is
            // redrawn.
            if (isUpdatable()) {
                return;
            }
            // refresh() is the shared redraw path; onRefresh calls it too.
            refresh();
        }
    };

    /**
     * Both arguments go straight to AbstractWidget; the class keeps no state of its own besides
     * the listener.
     */
    public SystemPanel2Widget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onAttach(ThemeConfig theme) {
        // Registered on every attach. onDetach removes this same listener, so an attach without a
        // matching detach leaves it registered.
        BatteryMonitor.INSTANCE.addPluggedListener(refreshListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the listener from the monitor's plugged-listener list, undoing the registration
        // made in onAttach.
        BatteryMonitor.INSTANCE.pluggedListeners.remove(refreshListener);
    }

    /**
     * Builds the panel as an inflated view. It mirrors render, so a change to the colors,
     * sizes or storage math there should be copied here.
     */
    @Override
    public View createView(final RenderRequest request) {
        ThemeConfig theme = request.config;
        // Only customized requests pass the theme through applyBackground, and this happens before
        // any color or size is read from the same theme below.
        if (request.isCustomized) {
            ThemeUtils.applyBackground(theme, 0x424242);
        }
        // Inflated with no parent, so the returned root is a standalone view handed back to the
        // caller.
        AppwidgetSystemPanel2Binding binding = AppwidgetSystemPanel2Binding.inflate(LayoutInflater.from(request.context));
        // A customized request uses its own backgroundColor; otherwise the fixed opaque 0xFFEEEEEE
        // is used, the same base that render passes to bindBackground as 0xEEEEEE.
        binding.bgImg.setBackgroundColor(request.isCustomized ? request.backgroundColor : 0xFFEEEEEE);
        // bgColor tints the four tile backgrounds through setColorFilter, while textColor and
        // textSize style every text view.
        int bgColor = ThemeUtils.resolveColor(theme, 0xFFFFFF, 255);
        int textColor = ThemeTextColors.primaryColor(theme, 0, 255);
        int textSize = ThemeSizes.textSize(theme, 14);
        //电池
        BatteryInfo info = BatteryMonitor.INSTANCE.getBatteryInfo();
        // The level drives both the bar and the label; for example, 57 sets the progress to 57 and
        // the text to "57%".
        binding.batteryProgress.setProgress(info.level);
        binding.batteryNumTv.setText(info.level + "%");
        binding.batteryNumTv.setTextColor(textColor);
        binding.batteryNumTv.setTextSize(textSize);
        // Description labels are drawn 4 smaller than the numbers, so a textSize of 14 gives 10.
        binding.batteryDescribeTv.setTextSize(textSize - 4);
        binding.batteryDescribeTv.setTextColor(textColor);
        binding.batteryBgImg.setColorFilter(bgColor);
        // GONE rather than INVISIBLE, so the charge icon takes no space while the battery is not
        // charging.
        binding.batteryChargeImg.setVisibility(info.isCharging() ? View.VISIBLE : View.GONE);
        //存储空间
        long freeSzie = IntentLauncher.getFreeStorage();
        long total = IntentLauncher.getTotalStorage();
        // Worked example: 32 GB free of 128 GB gives a proportion of 0.25 and a progress of 25, so
        // the bar shows 75, the used share. The int cast truncates, so 0.259 also gives 25. If
        // total is 0, the float division does not throw: 0/0 is NaN, which casts to 0 and fills
        // the bar to 100.
        float proportion = (float) freeSzie / total;
        int progress = (int) (proportion * 100);
        binding.storageProgress.setProgress(100 - progress);
        // The label shows the free bytes as formatted by StorageFormatter, not the used share that
        // the bar draws.
        binding.storageNumTv.setText(StorageFormatter.formatSize(freeSzie));
        binding.storageNumTv.setTextColor(textColor);
        binding.storageNumTv.setTextSize(textSize);
        binding.storageDescribeTv.setTextSize(textSize - 4);
        binding.storageDescribeTv.setTextColor(textColor);
        binding.storageBgImg.setColorFilter(bgColor);
        // Hour and minute get only color and size here; no text is set, because the TextClock
        // views supply the time themselves.
        binding.hourTv.setTextColor(textColor);
        binding.hourTv.setTextSize(textSize);
        binding.minuteTv.setTextColor(textColor);
        binding.minuteTv.setTextSize(textSize);
        binding.timeBgImg.setColorFilter(bgColor);
        // Build.BRAND is the device brand string reported by the system, shown on the manufacturer
        // tile that opens the main settings screen.
        binding.mfrTv.setText(android.os.Build.BRAND);
        binding.mfrTv.setTextColor(textColor);
        binding.mfrTv.setTextSize(textSize);
        binding.mfrBgImg.setColorFilter(bgColor);
        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onClick(Context context, Intent intent, int id) {
        // Each tile id maps to one settings screen. Any other id, including parent_layout, which
        // render also wires for clicks, falls through all four checks and does nothing.
        if (id == R.id.mfr_layout) {
            ActivityLauncher.launch(context, Settings.ACTION_SETTINGS);
            return;
        }
        if (id == R.id.battery_layout) {
            ActivityLauncher.launch(context, Intent.ACTION_POWER_USAGE_SUMMARY);
            return;
        }
        if (id == R.id.storage_layout) {
            ActivityLauncher.launch(context, Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
            return;
        }
        if (id == R.id.time_layout) {
            ActivityLauncher.launch(context, Settings.ACTION_DATE_SETTINGS);
            return;
        }
    }

    /**
     * Builds the remote form of the panel: each view in R.layout.appwidget_system_panel_2 gets a
     * wrapper element tied to the layout by id, and values are then pushed onto those elements
     * instead of onto real views.
     */
    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig theme = request.config;
        if (request.isCustomized) {
            ThemeUtils.applyBackground(theme, 0x424242);
        }
        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_system_panel_2);
        HashMap<Integer, Object> idToContainer = new HashMap<>();

        CalendarHost parentLayout = new CalendarHostView(layout, R.id.parent_layout);
        idToContainer.put(R.id.parent_layout, parentLayout);
        ButtonView bgImg = new ButtonView(layout, R.id.bg_img);
        idToContainer.put(R.id.bg_img, bgImg);
        //电池部分
        CalendarHost batteryLayout = new ContainerView(layout, R.id.battery_layout);
        idToContainer.put(R.id.battery_layout, batteryLayout);
        ButtonView batteryBgImg = new ButtonView(layout, R.id.battery_bg_img);
        idToContainer.put(R.id.battery_bg_img, batteryBgImg);
        ProgressElement batteryProgress = new ProgressElement(layout, R.id.battery_progress);
        idToContainer.put(R.id.battery_progress, batteryProgress);
        TextElement batteryNumTv = new TextElement(layout, R.id.battery_num_tv);
        idToContainer.put(R.id.battery_num_tv, batteryNumTv);
        TextElement batteryDescribeTv = new TextElement(layout, R.id.battery_describe_tv);
        idToContainer.put(R.id.battery_describe_tv, batteryDescribeTv);
        CalendarHost batteryChargeImg = new CalendarHostView(layout, R.id.battery_charge_img);
        idToContainer.put(R.id.battery_charge_img, batteryChargeImg);
        //存储空间部分
        CalendarHost storageLayout = new CalendarHostView(layout, R.id.storage_layout);
        idToContainer.put(R.id.storage_layout, storageLayout);
        ButtonView storageBgImg = new ButtonView(layout, R.id.storage_bg_img);
        idToContainer.put(R.id.storage_bg_img, storageBgImg);
        TextElement storageNumTv = new TextElement(layout, R.id.storage_num_tv);
        idToContainer.put(R.id.storage_num_tv, storageNumTv);
        TextElement storageDescribeTv = new TextElement(layout, R.id.storage_describe_tv);
        idToContainer.put(R.id.storage_describe_tv, storageDescribeTv);
        ProgressElement storageProgress = new ProgressElement(layout, R.id.storage_progress);
        idToContainer.put(R.id.storage_progress, storageProgress);
        //时间部分
        CalendarHost timeLayout = new CalendarHostView(layout, R.id.time_layout);
        idToContainer.put(R.id.time_layout, timeLayout);
        ButtonView timeBgImg = new ButtonView(layout, R.id.time_bg_img);
        idToContainer.put(R.id.time_bg_img, timeBgImg);
        // Hour and minute are ClockElement instances held as TextElement, and like createView they
        // receive only color and size below, never text.
        TextElement hourTv = new ClockElement(layout, R.id.hour_tv);
        idToContainer.put(R.id.hour_tv, hourTv);
        // The two separator dots get elements but receive no values or styling below.
        ButtonView splitPoint = new ButtonView(layout, R.id.split_point_top);
        idToContainer.put(R.id.split_point_top, splitPoint);
        ButtonView splitPointBottom = new ButtonView(layout, R.id.split_point_bottom);
        idToContainer.put(R.id.split_point_bottom, splitPointBottom);
        TextElement minuteTv = new ClockElement(layout, R.id.minute_tv);
        idToContainer.put(R.id.minute_tv, minuteTv);
        //厂商部分
        CalendarHost mfrLayout = new CalendarHostView(layout, R.id.mfr_layout);
        idToContainer.put(R.id.mfr_layout, mfrLayout);
        ButtonView mfrBgImg = new ButtonView(layout, R.id.mfr_bg_img);
        idToContainer.put(R.id.mfr_bg_img, mfrBgImg);
        TextElement mfrTv = new TextElement(layout, R.id.mfr_tv);
        idToContainer.put(R.id.mfr_tv, mfrTv);
        //绑定数据
        bgImg.bindBackground(request, 0xEEEEEE, 255, 15);
        // bgImg above takes its background from the request through bindBackground. The tile tint,
        // text color and size below are resolved exactly as in createView.
        int bgColor = ThemeUtils.resolveColor(theme, 0xFFFFFF, 255);
        int textColor = ThemeTextColors.primaryColor(theme, 0, 255);
        int textSize = ThemeSizes.textSize(theme, 14);
        //电池
        BatteryInfo info = BatteryMonitor.INSTANCE.getBatteryInfo();
        batteryProgress.setProgress(info.level);
        batteryNumTv.setText(info.level + "%");
        batteryNumTv.setTextColor(textColor);
        batteryNumTv.setTextSize(textSize);
        batteryDescribeTv.setTextSize(textSize - 4);
        batteryDescribeTv.setTextColor(textColor);
        // setTint does here what setColorFilter does in createView for the tile backgrounds.
        batteryBgImg.setTint(bgColor);
        batteryChargeImg.setVisibility(info.isCharging() ? View.VISIBLE : View.GONE);
        //存储空间
        long freeSzie = IntentLauncher.getFreeStorage();
        long total = IntentLauncher.getTotalStorage();
        // Same math as createView, so the two forms of the panel show the same storage numbers.
        float proportion = (float) freeSzie / total;
        int progress = (int) (proportion * 100);
        storageProgress.setProgress(100 - progress);
        storageNumTv.setText(StorageFormatter.formatSize(freeSzie));
        storageNumTv.setTextColor(textColor);
        storageNumTv.setTextSize(textSize);
        storageDescribeTv.setTextSize(textSize - 4);
        storageDescribeTv.setTextColor(textColor);
        storageBgImg.setTint(bgColor);
        hourTv.setTextColor(textColor);
        hourTv.setTextSize(textSize);
        minuteTv.setTextColor(textColor);
        minuteTv.setTextSize(textSize);
        timeBgImg.setTint(bgColor);
        mfrTv.setText(android.os.Build.BRAND);
        mfrTv.setTextColor(textColor);
        mfrTv.setTextSize(textSize);
        mfrBgImg.setTint(bgColor);

        // One Intent is passed through withClickTarget for the parent and three of the tiles, each
        // call returning the intent used by the next. The result is then set on mfrLayout, and
        // onClick tells taps apart by view id.
        Intent clickIntent = new Intent();
        clickIntent = WidgetFactory.withClickTarget(parentLayout.layout, parentLayout.viewId, clickIntent);
        clickIntent = WidgetFactory.withClickTarget(batteryLayout.layout, batteryLayout.viewId, clickIntent);
        clickIntent = WidgetFactory.withClickTarget(storageLayout.layout, storageLayout.viewId, clickIntent);
        clickIntent = WidgetFactory.withClickTarget(timeLayout.layout, timeLayout.viewId, clickIntent);
        mfrLayout.layout.setClickIntent(mfrLayout.viewId, clickIntent);
        // The WidgetLayout itself is the RenderedWidget returned to the caller.
        return layout;
    }
}
