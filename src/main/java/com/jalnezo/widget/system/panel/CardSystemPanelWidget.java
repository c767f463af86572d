/*
 * Renders a fixed-size 4x2 panel showing battery, storage, device, date, time and quick-toggle
 * states. Taps on its sections open the matching system settings screens. render builds a chain of
 * view elements over one layout and fills them from the theme config, the shared battery monitor,
 * storage byte counts and system services. It then attaches the same click intent to each tappable
 * section. onClick later gets the tapped view id and opens the settings action mapped to it. From
 * onAttach until onDetach, a battery listener stays registered on the BatteryMonitor singleton so
 * plug changes can trigger a redraw, which means the two calls must stay paired.
 */
package com.jalnezo.widget.system.panel;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.yqritc.scalableimageview.ScalableImageView;
import com.yqritc.scalableimageview.ScalableType;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

import unnamed.BatteryInfo;
import unnamed.BatteryMonitor;
import unnamed.ButtonView;
import unnamed.ContainerView;
import unnamed.DateTextElement;
import unnamed.DeviceBrand;
import unnamed.IntentLauncher;
import unnamed.ValueListener;
import unnamed.PanelRenderer;
import unnamed.ProgressElement;
import unnamed.RenderRequest;
import unnamed.RenderedWidget;
import unnamed.SizeFormatter;
import unnamed.TextElement;
import unnamed.ThemeBackgrounds;
import unnamed.ThemeConfig;
import unnamed.ThemeTextColors;
import unnamed.ThemeTextSizes;
import unnamed.WeekLayout;
import unnamed.WidgetConstants;
import unnamed.CalendarHost;
import unnamed.WidgetFactory;
import unnamed.WidgetLayout;
import unnamed.WidgetMeta;
import unnamed.SettingsNavigator;
import unnamed.WidgetBinding;
import unnamed.AbstractWidget;

@WidgetMeta(widgetId = 72,
    searchId = 1072,
    widgetName = "\u7cfb\u7edf\u4fe1\u606f\u9762\u677f#1",
    widgetDescription = "",
    needWidth = 4,
    needHeight = 2,
    previewWidth = 4,
    previewHeight = 2,
    previewViewApi = 24,
    canHorResize = false,
    canVerResize = false)
@WidgetBinding(PanelRenderer.class)
public class CardSystemPanelWidget extends AbstractWidget {

    public CardSystemPanelWidget(Context context, int widgetId) {
        super(context, widgetId);
    }

    @Override
    public void onClick(Context context, Intent intent, int viewId) {
        // Any view id not matched below leaves action null, so nothing opens. The whole-panel
        // parent_layout, which also gets a click intent in render, is one such id.
        String action = null;
        if (viewId == R.id.wifi_layout) {
            action = Settings.ACTION_WIFI_SETTINGS;
        } else if (viewId == R.id.bluetooth_layout) {
            action = Settings.ACTION_BLUETOOTH_SETTINGS;
        } else if (viewId == R.id.network_layout) {
            action = Settings.ACTION_NETWORK_OPERATOR_SETTINGS;
        } else if (viewId == R.id.gps_layout) {
            action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
        } else if (viewId == R.id.battery_layout) {
            action = Intent.ACTION_POWER_USAGE_SUMMARY;
        } else if (viewId == R.id.storage_layout) {
            action = Settings.ACTION_INTERNAL_STORAGE_SETTINGS;
        } else if (viewId == R.id.date_tv) {
            action = Settings.ACTION_DATE_SETTINGS;
        } else if (viewId == R.id.time_tv) {
            action = Settings.ACTION_DATE_SETTINGS;
        } else if (viewId == R.id.android_version_tv) {
            action = Settings.ACTION_DEVICE_INFO_SETTINGS;
        } else if (viewId == R.id.setting_layout) {
            action = Settings.ACTION_SETTINGS;
        } else if (viewId == R.id.fly_layout) {
            action = Settings.ACTION_AIRPLANE_MODE_SETTINGS;
        }
        if (action != null) {
            SettingsNavigator.openSettings(context, action);
        }
    }

    @Override
    public void onAttach(ThemeConfig theme) {
        // The same listener instance is removed in onDetach, which is why refreshListener is a
        // final field and not created anew here.
        BatteryMonitor.INSTANCE.addPluggedListener(refreshListener);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is removed straight from the monitor's pluggedListeners collection, so this
        // relies on the object added in onAttach being the same one.
        BatteryMonitor.INSTANCE.pluggedListeners.remove(refreshListener);
    }

    @Override
    public View createPreview(RenderRequest request){
        // Night mode picks the night preview drawable. The preview is a static image,
        // center-cropped to fill the view, not a live render.
        int previewId = request.nightMode ? R.drawable.appwidget_system_panel_img_preview_night : R.drawable.appwidget_system_panel_img_preview;
        ScalableImageView scalableImageView = new ScalableImageView(UsageStatsUtils.getAppContext());
        scalableImageView.setScalableType(ScalableType.CENTER_CROP);
        scalableImageView.setImageResource(previewId);
        return scalableImageView;
    }

    /**
     * Called with new battery info whenever the monitor reports a plug change. It redraws the
     * panel only when isUpdatable() returns false.
     */
    public final ValueListener<BatteryInfo> refreshListener = new ValueListener<BatteryInfo>() {
        @Override
        public void onChanged(BatteryInfo value) {
            if (!isUpdatable()) {
                refresh();
            }
        }
    };

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public RenderedWidget render(RenderRequest request) {
        ThemeConfig themeConfig = request.config;

        if (request.nightMode) {
            // Writes a fixed background color into the request's theme config. This happens before
            // every later read of themeConfig in this method.
            ThemeBackgrounds.setBackgroundColor(themeConfig, 0x424242);
        }

        WidgetLayout layoutHandler = new WidgetLayout(this, R.layout.appwidget_system_panel_card);

        HashMap<Integer, CalendarHost> elementMap = new HashMap<>();

        ContainerView rootView = new ContainerView(layoutHandler, R.id.parent_layout);
        // Each factory call gets the previous element, its view id, the shared elementMap and the
        // layout. Each new element is therefore created right after the one before it in this
        // chain, and the order of these lines follows it.
        ButtonView imageView = WidgetFactory.createButtonAfterContainer(R.id.parent_layout, elementMap, rootView, layoutHandler, R.id.bg_img);
        ButtonView batteryBgImageView = WidgetFactory.createButtonAfterButton(R.id.bg_img, elementMap, imageView, layoutHandler, R.id.battery_bg_img);
        WeekLayout batteryLayout = WidgetFactory.createLayoutAfterButton(R.id.battery_bg_img, elementMap, batteryBgImageView, layoutHandler, R.id.battery_layout);
        TextElement numText = WidgetFactory.createTextAfterLayout(R.id.battery_layout, elementMap, batteryLayout, layoutHandler, R.id.battery_num_tv);
        TextElement titleText = WidgetFactory.createTextAfterText(R.id.battery_num_tv, elementMap, numText, layoutHandler, R.id.battery_title_tv);
        ButtonView batteryImageView = WidgetFactory.createButtonAfterText(R.id.battery_title_tv, elementMap, titleText, layoutHandler, R.id.battery_img);
        ButtonView batteryStatusImage = WidgetFactory.createButtonAfterButton(R.id.battery_img, elementMap, batteryImageView, layoutHandler, R.id.battery_status_img);
        ButtonView storageBgImage = WidgetFactory.createButtonAfterButton(R.id.battery_status_img, elementMap, batteryStatusImage, layoutHandler, R.id.storage_bg_img);
        WeekLayout storageLayout = WidgetFactory.createLayoutAfterButton(R.id.storage_bg_img, elementMap, storageBgImage, layoutHandler, R.id.storage_layout);
        TextElement storageHeadText = WidgetFactory.createTextAfterLayout(R.id.storage_layout, elementMap, storageLayout, layoutHandler, R.id.storage_title_tv);
        TextElement storageText = WidgetFactory.createTextAfterText(R.id.storage_title_tv, elementMap, storageHeadText, layoutHandler, R.id.storage_available_size_tv);
        // Some elements are also put into elementMap by hand; storage_available_size_tv is put
        // here even though it came from a factory call.
        elementMap.put(R.id.storage_available_size_tv, storageText);
        ProgressElement progressBar = new ProgressElement(layoutHandler, R.id.storage_used_progress_tv);
        elementMap.put(R.id.storage_used_progress_tv, progressBar);
        // The date image and date text are built directly with new, not through the factory chain.
        // Each is registered in elementMap by hand.
        ButtonView dateImage = new ButtonView(layoutHandler, R.id.date_bg_img);
        elementMap.put(R.id.date_bg_img, dateImage);
        DateTextElement dateTextElement = new DateTextElement(layoutHandler, R.id.date_tv);
        elementMap.put(R.id.date_tv, dateTextElement);
        ButtonView deviceIcon = new ButtonView(layoutHandler, R.id.device_brand_bg_img);
        WeekLayout deviceLayout = WidgetFactory.createLayoutAfterButton(R.id.device_brand_bg_img, elementMap, deviceIcon, layoutHandler, R.id.device_brand_bg_layout);
        ButtonView buttonElement = WidgetFactory.createButtonAfterLayout(R.id.device_brand_bg_layout, elementMap, deviceLayout, layoutHandler, R.id.device_icon_img);
        TextElement deviceTextElement = WidgetFactory.createTextAfterButton(R.id.device_icon_img, elementMap, buttonElement, layoutHandler, R.id.device_brand_tv);
        TextElement customTextElement = WidgetFactory.createTextAfterText(R.id.device_brand_tv, elementMap, deviceTextElement, layoutHandler, R.id.custom_tv);
        TextElement deviceNameText = WidgetFactory.createTextAfterText(R.id.custom_tv, elementMap, customTextElement, layoutHandler, R.id.device_name_tv);
        TextElement versionText = WidgetFactory.createTextAfterText(R.id.device_name_tv, elementMap, deviceNameText, layoutHandler, R.id.android_version_tv);
        ButtonView actionBgImage = WidgetFactory.createButtonAfterText(R.id.android_version_tv, elementMap, versionText, layoutHandler, R.id.action_bg_img);
        WeekLayout networkLayout = WidgetFactory.createLayoutAfterButton(R.id.action_bg_img, elementMap, actionBgImage, layoutHandler, R.id.network_layout);
        ButtonView networkIconImg = WidgetFactory.createButtonAfterLayout(R.id.network_layout, elementMap, networkLayout, layoutHandler, R.id.network_icon_tv);
        WeekLayout wifiLayout = WidgetFactory.createLayoutAfterButton(R.id.network_icon_tv, elementMap, networkIconImg, layoutHandler, R.id.wifi_layout);
        ButtonView wifiIconImg = WidgetFactory.createButtonAfterLayout(R.id.wifi_layout, elementMap, wifiLayout, layoutHandler, R.id.wifi_icon_img);
        WeekLayout bluetoothLayout = WidgetFactory.createLayoutAfterButton(R.id.wifi_icon_img, elementMap, wifiIconImg, layoutHandler, R.id.bluetooth_layout);
        ButtonView bluetoothImg = WidgetFactory.createButtonAfterLayout(R.id.bluetooth_layout, elementMap, bluetoothLayout, layoutHandler, R.id.bluetooth_icon_img);
        WeekLayout gpsLayout = WidgetFactory.createLayoutAfterButton(R.id.bluetooth_icon_img, elementMap, bluetoothImg, layoutHandler, R.id.gps_layout);
        ButtonView gpsImg = WidgetFactory.createButtonAfterLayout(R.id.gps_layout, elementMap, gpsLayout, layoutHandler, R.id.gps_icon_img);
        WeekLayout airplaneLayout = WidgetFactory.createLayoutAfterButton(R.id.gps_icon_img, elementMap, gpsImg, layoutHandler, R.id.fly_layout);
        ButtonView flyImg = WidgetFactory.createButtonAfterLayout(R.id.fly_layout, elementMap, airplaneLayout, layoutHandler, R.id.fly_icon_img);
        WeekLayout settingLayout = WidgetFactory.createLayoutAfterButton(R.id.fly_icon_img, elementMap, flyImg, layoutHandler, R.id.setting_layout);
        ButtonView settingImage = WidgetFactory.createButtonAfterLayout(R.id.setting_layout, elementMap, settingLayout, layoutHandler, R.id.setting_icon_img);
        ButtonView timeBgImage = WidgetFactory.createButtonAfterButton(R.id.setting_icon_img, elementMap, settingImage, layoutHandler, R.id.time_bg_img);
        elementMap.put(R.id.time_bg_img, timeBgImage);
        DateTextElement timeTextElement = new DateTextElement(layoutHandler, R.id.time_tv);
        elementMap.put(R.id.time_tv, timeTextElement);


        String customText = WidgetConstants.DEFAULT_LABEL;

        // Binds the panel background using these fixed values. This is separate from the
        // theme-derived bgColor used for the card tints.
        imageView.bindBackground(request, 0xeeeeee, 0xff, 0x0f);

        // One background color and one text color from the theme are shared by every card and
        // label below. Titles use the default size plus 2, so a default of 12 gives 14.
        int bgColor = ThemeBackgrounds.getBackgroundColor(themeConfig, Color.WHITE, 255);

        int textColor = ThemeTextColors.getColor(themeConfig, 0, 255);

        int defTextSize = ThemeTextSizes.getSize(themeConfig, 12);
        int titleTextSize = defTextSize + 2;

        // All battery fields used below come from this one snapshot of the shared monitor.
        BatteryInfo batteryInfo = BatteryMonitor.INSTANCE.getBatteryInfo();

        batteryBgImageView.setTint(bgColor);

        numText.setText(batteryInfo.level + "%");
        numText.setTextColor(textColor);
        numText.setTextSize(titleTextSize);
        titleText.setTextColor(textColor);
        titleText.setTextSize(defTextSize);

        Bitmap batteryImgBitmap = getBatteryBitmap(batteryInfo.level);

        batteryImageView.setBitmap(batteryImgBitmap);

        // The status dot is tinted 0xFF4CAF50 while plugged in and 0xFF9E9E9E otherwise. This is
        // the same on/off pair used for mobile data, GPS and airplane mode.
        int statusColor = 0xFF4CAF50;
        boolean isplugged = batteryInfo.isPlugged();
        if (!isplugged) {
            statusColor = 0xFF9E9E9E;
        }
        batteryStatusImage.setTint(statusColor);

        long available = IntentLauncher.getAvailableBytes();
        long total = IntentLauncher.getTotalBytes();

        storageBgImage.setTint(bgColor);

        storageText.setText(SizeFormatter.format(available));
        storageText.setTextColor(textColor);
        storageText.setTextSize(titleTextSize);

        storageHeadText.setTextColor(textColor);
        storageHeadText.setTextSize(defTextSize);

        // The progress bar runs from 0 to 100 and shows the used share. With 32 GB free of 128 GB,
        // available/total is 0.25, so the progress is 100 - 25 = 75.
        progressBar.layout.setInt(progressBar.viewId, "setMax", 100);
        progressBar.setProgress(100 - (int) (available / (float) total * 100));
        progressBar.layout.setBoolean(progressBar.viewId, "setIndeterminate", false);

        deviceIcon.setTint(bgColor);

        // The custom label comes from the "text_content" theme key and falls back to the app name,
        // which replaces the default label set earlier.
        customText = themeConfig.get("text_content", String.class, context.getResources().getString(R.string.app_name));


        deviceNameText.setText(Build.DEVICE);
        deviceNameText.setTextColor(textColor);
        deviceNameText.setTextSize(defTextSize);

        deviceTextElement.setText(Build.BRAND);
        deviceTextElement.setTextSize(titleTextSize);
        deviceTextElement.setTextColor(textColor);

        buttonElement.setTint(textColor);

        // The "brand_panel_bg" key picks the card background. "brand" selects a manufacturer
        // image; any other value selects the plain brand background.
        String deviceNameLayoutStyle = themeConfig.get("brand_panel_bg", String.class, "brand");

        if (deviceNameLayoutStyle.equals("brand")) {
            // The checks run in this order and the first match wins: oppo, vivo, Xiaomi or redmi,
            // Huawei, samsung, then the default image. The substring checks are case-sensitive
            // against DeviceBrand.manufacturer.
            String manufacturer = DeviceBrand.manufacturer;
            if (manufacturer.contains("oppo")) {
                deviceLayout.setImageResource(R.drawable.appwidget_system_panel_brand_oppo);
            } else if (manufacturer.contains("vivo")) {
                deviceLayout.setImageResource(R.drawable.appwidget_system_panel_brand_vivo);
            } else if (DeviceBrand.isXiaomi() || manufacturer.contains("redmi")) {
                deviceLayout.setImageResource(R.drawable.appwidget_system_panel_brand_xiaomi);
            } else if (DeviceBrand.isHuawei()) {
                deviceLayout.setImageResource(R.drawable.appwidget_system_panel_brand_huawei);
            } else if (manufacturer.contains("samsung")) {
                deviceLayout.setImageResource(R.drawable.appwidget_system_panel_brand_samsung);
            } else {
                deviceLayout.setImageResource(R.drawable.appwidget_system_panel_brand_def);
            }
        } else {
            deviceLayout.setImageResource(R.drawable.appwidget_system_panel_brand_bg);
        }

        versionText.setText("OS " + Build.VERSION.RELEASE);
        versionText.setTextColor(textColor);
        versionText.setTextSize(defTextSize);

        customTextElement.setText(customText);
        customTextElement.setTextColor(textColor);
        customTextElement.setTextSize(defTextSize);

        dateTextElement.setTextColor(textColor);
        dateTextElement.setTextSize(titleTextSize);
        dateImage.setTint(bgColor);

        timeTextElement.setTextColor(textColor);
        timeTextElement.setTextSize(titleTextSize);
        timeBgImage.setTint(bgColor);

        actionBgImage.setTint(bgColor);

        // getDataEnabled is looked up via reflection; any failure counts as disabled
        boolean mobileEnabled = false;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            Method getDataEnabledMethod = telephonyManager.getClass().getDeclaredMethod("getDataEnabled");
            mobileEnabled = (boolean) getDataEnabledMethod.invoke(telephonyManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If the reflective lookup failed, mobileEnabled stayed false, so the icon shows the
        // 0xFF9E9E9E off tint.
        int networkColor = mobileEnabled ? 0xFF4CAF50 : 0xFF9E9E9E;
        networkIconImg.setTint(networkColor);

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        // Wi-Fi and Bluetooth use 0xFF2196F3 as their on tint, unlike the other toggles.
        if (wifiManager.isWifiEnabled()) {
            wifiIconImg.setTint(0xFF2196F3);
        } else {
            wifiIconImg.setTint(0xFF9E9E9E);
        }

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth, and that case is shown as
        // off.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            bluetoothImg.setTint(0xFF2196F3);
        } else {
            bluetoothImg.setTint(0xFF9E9E9E);
        }

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network-based location does not count as on.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsImg.setTint(0xFF4CAF50);
        } else {
            gpsImg.setTint(0xFF9E9E9E);
        }

        // Airplane mode counts as on only when the setting reads exactly 1. A missing value
        // defaults to 0, which counts as off.
        if (Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1) {
            flyImg.setTint(0xFF4CAF50);
        } else {
            flyImg.setTint(0xFF9E9E9E);
        }

        // The settings icon has no state, so it always gets the 0xFF9E9E9E tint.
        settingImage.setTint(0xFF9E9E9E);

        // One Intent is threaded through every applyClickIntent call, and each call returns the
        // intent to pass to the next. This way all tappable sections share it, and onClick tells
        // them apart by view id.
        Intent intent = new Intent();

        intent = WidgetFactory.applyClickIntent(rootView.layout, rootView.viewId, intent);
        intent = WidgetFactory.applyClickIntent(wifiLayout.layout, wifiLayout.viewId, intent);
        intent = WidgetFactory.applyClickIntent(bluetoothLayout.layout, bluetoothLayout.viewId, intent);
        intent = WidgetFactory.applyClickIntent(networkLayout.layout, networkLayout.viewId, intent);
        intent = WidgetFactory.applyClickIntent(gpsLayout.layout, gpsLayout.viewId, intent);
        intent = WidgetFactory.applyClickIntent(batteryLayout.layout, batteryLayout.viewId, intent);
        intent = WidgetFactory.applyClickIntent(storageLayout.layout, storageLayout.viewId, intent);
        intent = WidgetFactory.applyClickIntent(dateTextElement.layout, dateTextElement.viewId, intent);
        intent = WidgetFactory.applyClickIntent(timeTextElement.layout, timeTextElement.viewId, intent);
        intent = WidgetFactory.applyClickIntent(versionText.layout, versionText.viewId, intent);
        intent = WidgetFactory.applyClickIntent(settingLayout.layout, settingLayout.viewId, intent);
        // The last section, airplane mode, sets its click intent directly on the layout instead of
        // through applyClickIntent.
        airplaneLayout.layout.setClickIntent(airplaneLayout.viewId, intent);

        return layoutHandler;
    }

    // Draws the battery level as a ring with rounded ends on a grey track
    private Bitmap getBatteryBitmap(int level) {
        // The bitmap is square, with a side of one tenth of the screen width. At 1080 px wide,
        // size is 108, the stroke is 10.8 and halfStroke is 5.4.
        int size = context.getResources().getDisplayMetrics().widthPixels / 10;
        float sizeF = size;
        float strokeWidth = sizeF * 0.1F;
        float halfStroke = strokeWidth / 2.0F;
        int color;
        // Level 20 or below gives red_300, 21 to 39 gives yellow_300, and 40 or above gives
        // green_300.
        if (level <= 20) {
            color = context.getResources().getColor(R.color.red_300);
        } else if (level < 40) {
            color = context.getResources().getColor(R.color.yellow_300);
        } else {
            color = context.getResources().getColor(R.color.green_300);
        }
        // The AND keeps grey_500's RGB and masks its alpha with 0x2f. An opaque grey therefore
        // becomes a faint track.
        int trackColor = context.getResources().getColor(R.color.grey_500) & 0x2fffffff;
        UsageStatsUtils.digest(String.format(Locale.getDefault(), "BlockBatteryView_%d_%d_%f_%d_%d_%d",
                Integer.valueOf(level), Integer.valueOf(size), Float.valueOf(strokeWidth), Integer.valueOf(2),
                Integer.valueOf(color), Integer.valueOf(trackColor)).getBytes());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        float padding = 2;
        // The arc's bounds are inset by half the stroke plus 2 px so the thick stroke stays inside
        // the bitmap. With size 108 the rect runs from 7.4 to 100.6 on both axes.
        float start = halfStroke + padding;
        float end = sizeF - halfStroke - padding;
        RectF rect = new RectF(start, start, end, end);
        paint.setColor(trackColor);
        // The full grey ring is drawn first, and the colored arc is drawn over it. Both start at
        // -90 degrees, the top of the circle, and run clockwise.
        canvas.drawArc(rect, -90.0F, 360.0F, false, paint);
        paint.setColor(color);
        // The sweep is the level's share of a full turn; level 50 gives 180 degrees and level 100
        // gives a full ring.
        float sweep = level / 100.0F * 360.0F;
        canvas.drawArc(rect, -90.0F, sweep, false, paint);
        paint.setStyle(Paint.Style.FILL);
        float center = sizeF / 2.0F;
        // Filled circles with the stroke's radius cap the arc's ends. The first sits at the top
        // start point, and the second is drawn at the same point after rotating the canvas by the
        // sweep around the center.
        canvas.drawCircle(center, start, halfStroke, paint);
        // save and restore keep the rotation from applying to anything drawn on this canvas after
        // the end cap.
        canvas.save();
        canvas.rotate(sweep, center, center);
        canvas.drawCircle(center, start, halfStroke, paint);
        canvas.restore();
        return bitmap;
    }
}
