/*
 * Draws a four-tile panel that shows whether Wi-Fi, Bluetooth and mobile data are on, plus a
 * brightness tile, and opens the matching system settings screen when a tile is tapped. render
 * binds each tile's background, click layout, icon and title through chained WidgetFactory calls,
 * each taking the previous id and host. It then reads the live radio states to pick each tile's
 * label and colours. Taps return through onClick with the tapped click-layout id as buttonId,
 * which selects the settings action. The states are read only during render, so the panel shows
 * the device as of the last render.
 */
package com.jalnezo.widget.quick.start;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.example.raccoon.dialogwidget.R;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import unnamed.AbstractWidget;
import unnamed.ActivityLauncher;
import unnamed.ButtonView;
import unnamed.CalendarHost;
import unnamed.CalendarHostView;
import unnamed.ColorUtils;
import unnamed.MultifunctionProvider;
import unnamed.RenderedWidget;
import unnamed.RenderRequest;
import unnamed.TextElement;
import unnamed.ThemeBadges;
import unnamed.ThemeConfig;
import unnamed.ThemeSizes;
import unnamed.ThemeTextColors;
import unnamed.WeekLayout;
import unnamed.WidgetBinding;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;

@WidgetMeta(
        previewWidth = 2,
        previewHeight = 2,
        widgetId = 96,
        widgetName = "系统功能面板",
        widgetDescription = "",
        searchId = 1096
)
@WidgetBinding(MultifunctionProvider.class)
public class MultifunctionWidget extends AbstractWidget {

    public MultifunctionWidget(Context context, int appWidgetId) {
        super(context, appWidgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int buttonId) {
        // Each tile's click layout id maps to one settings screen; any other id, including the
        // root, does nothing here.
        if (buttonId == R.id.wifi_click_layout) {
            ActivityLauncher.openSettings(context, Settings.ACTION_WIFI_SETTINGS);
        } else if (buttonId == R.id.bluetooth_click_layout) {
            ActivityLauncher.openSettings(context, Settings.ACTION_BLUETOOTH_SETTINGS);
        } else if (buttonId == R.id.net_click_layout) {
            ActivityLauncher.openSettings(context, Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
        } else if (buttonId == R.id.brightness_click_layout) {
            ActivityLauncher.openSettings(context, Settings.ACTION_DISPLAY_SETTINGS);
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

        WidgetLayout layout = new WidgetLayout(this, R.layout.appwidget_quick_start_multifunction);

        Map<Integer, CalendarHost> components = new HashMap<>();
        CalendarHost root = new CalendarHostView(layout, R.id.parent_layout);
        components.put(R.id.parent_layout, root);

        // Each bind call below takes the previous view's id and host plus the new id. The calls
        // must keep this order: background, click layout, icon and title per tile, then the next
        // tile's background.
        ButtonView baseBackground = new ButtonView(layout, R.id.bg_img);
        ButtonView wifiBackground = WidgetFactory.bindBackground(
                R.id.bg_img, components, baseBackground, layout, R.id.wifi_bg_img);
        WeekLayout wifiContainer = WidgetFactory.bindClickLayout(
                R.id.wifi_bg_img, components, wifiBackground, layout, R.id.wifi_click_layout);
        ButtonView wifiIcon = WidgetFactory.bindIcon(
                R.id.wifi_click_layout, components, wifiContainer, layout, R.id.wifi_icon_img);
        TextElement wifiName = WidgetFactory.bindTitle(
                R.id.wifi_icon_img, components, wifiIcon, layout, R.id.wifi_title_tv);

        ButtonView bluetoothBackground = WidgetFactory.bindNextBackground(
                R.id.wifi_title_tv, components, wifiName, layout, R.id.bluetooth_bg_img);
        WeekLayout bluetoothContainer = WidgetFactory.bindClickLayout(
                R.id.bluetooth_bg_img, components, bluetoothBackground, layout, R.id.bluetooth_click_layout);
        ButtonView bluetoothIcon = WidgetFactory.bindIcon(
                R.id.bluetooth_click_layout, components, bluetoothContainer, layout, R.id.bluetooth_icon_img);
        TextElement bluetoothName = WidgetFactory.bindTitle(
                R.id.bluetooth_icon_img, components, bluetoothIcon, layout, R.id.bluetooth_title_tv);

        ButtonView netBackground = WidgetFactory.bindNextBackground(
                R.id.bluetooth_title_tv, components, bluetoothName, layout, R.id.net_bg_img);
        WeekLayout netContainer = WidgetFactory.bindClickLayout(
                R.id.net_bg_img, components, netBackground, layout, R.id.net_click_layout);
        ButtonView netIcon = WidgetFactory.bindIcon(
                R.id.net_click_layout, components, netContainer, layout, R.id.net_icon_img);
        TextElement netName = WidgetFactory.bindTitle(
                R.id.net_icon_img, components, netIcon, layout, R.id.net_title_tv);

        ButtonView brightnessBackground = WidgetFactory.bindNextBackground(
                R.id.net_title_tv, components, netName, layout, R.id.brightness_bg_img);
        WeekLayout brightnessContainer = WidgetFactory.bindClickLayout(
                R.id.brightness_bg_img, components, brightnessBackground, layout, R.id.brightness_click_layout);
        ButtonView brightnessIcon = WidgetFactory.bindIcon(
                R.id.brightness_click_layout, components, brightnessContainer, layout, R.id.brightness_icon_img);
        TextElement brightnessName = WidgetFactory.bindTitle(
                R.id.brightness_icon_img, components, brightnessIcon, layout, R.id.brightness_title_tv);
        components.put(R.id.brightness_title_tv, brightnessName);

        if (request.nightMode) {
            ColorUtils.applyNightTint(theme, 0xFFFFFF, 26);
        }

        baseBackground.bindBackground(request);

        // Every tile background uses the same colour from ColorUtils.withAlpha, and every title
        // shares the theme text colour and the size read with argument 10.
        int itemBg = ColorUtils.withAlpha(theme, 0xFFFFFF, 255);
        int textColor = ThemeTextColors.getTextColor(request);
        int textSize = ThemeSizes.getSize(theme, 10);

        // WifiManager is taken from the application context; isWifiEnabled reports whether the
        // radio is switched on, not whether it is connected.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        boolean wifiEnabled = wifiManager.isWifiEnabled();

        // An enabled radio shows the wifi_no string and a disabled one shows wifi_off. The icon
        // tint switches between two ARGB values, and the second is the same disabled value used by
        // the other tiles.
        int wifiText = wifiEnabled ? R.string.wifi_no : R.string.wifi_off;
        wifiName.setText(context.getString(wifiText));
        wifiName.setTextColor(textColor);
        wifiName.setTextSize(textSize);
        wifiBackground.setBackgroundColor(itemBg);

        int wifiIconTint = wifiEnabled ? 0xff0072fa : 0xffa8a8a8;
        wifiIcon.setTint(wifiIconTint);

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, and the null check makes
        // such devices show the off label and colour.
        boolean bluetoothEnabled = bluetoothAdapter != null && bluetoothAdapter.isEnabled();

        int bluetoothText = bluetoothEnabled ? R.string.bluetooth_on : R.string.bluetooth_off;
        bluetoothName.setText(context.getString(bluetoothText));
        bluetoothName.setTextColor(textColor);
        bluetoothName.setTextSize(textSize);
        bluetoothBackground.setBackgroundColor(itemBg);

        int bluetoothIconTint = bluetoothEnabled ? 0xff0072fa : 0xffa8a8a8;
        bluetoothIcon.setBackgroundColor(bluetoothIconTint);

        // mobile data state is read via reflection
        boolean netDataEnabled = false;
        // getDeclaredMethod finds only a method declared on the runtime class itself. Any failure,
        // such as a missing method, a null manager or a null result being unboxed, is caught and
        // leaves netDataEnabled false, so the tile shows its off state.
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method getDataEnabledMethod = manager.getClass().getDeclaredMethod("getDataEnabled");
            netDataEnabled = (Boolean) getDataEnabledMethod.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int netText = netDataEnabled ? R.string.net_no : R.string.net_off;
        netName.setText(context.getString(netText));
        netName.setTextColor(textColor);
        netName.setTextSize(textSize);
        netBackground.setBackgroundColor(itemBg);

        // Mobile data has its own enabled tint, different from the Wi-Fi and Bluetooth one, and
        // the same disabled value.
        int netIconTint = netDataEnabled ? 0xff2aae67 : 0xffa8a8a8;
        netIcon.setBackgroundColor(netIconTint);

        // Brightness has no on or off state, so its label is fixed and its icon colour is left
        // unset.
        brightnessName.setText(context.getString(R.string.brightness));
        brightnessName.setTextColor(textColor);
        brightnessName.setTextSize(textSize);
        brightnessBackground.setBackgroundColor(itemBg);

        // attachAction registers the intent on each tile and returns the intent for the next one.
        // The last tile sets it directly. All tiles send the same template, and onClick
        // tells them apart by buttonId.
        Intent emptyIntent = new Intent();
        emptyIntent = WidgetFactory.attachAction(wifiContainer.layout, wifiContainer.viewId, emptyIntent);
        emptyIntent = WidgetFactory.attachAction(bluetoothContainer.layout, bluetoothContainer.viewId, emptyIntent);
        emptyIntent = WidgetFactory.attachAction(netContainer.layout, netContainer.viewId, emptyIntent);
        brightnessContainer.layout.setClickIntent(brightnessContainer.viewId, emptyIntent);

        // In the app's preview the root gets an empty click intent; on the home screen it opens
        // defaultIntent() instead.
        if (isPreview()) {
            Intent emptyIntent2 = new Intent();
            root.layout.setClickIntent(root.viewId, emptyIntent2);
        } else {
            root.setClickIntent(defaultIntent());
        }

        return layout;
    }

}
