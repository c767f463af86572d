/*
 * Robolectric tests for the battery, system-panel and quick-settings widgets, driven by faked
 * system state: a sticky battery broadcast, a fake filesystem size and the Wi-Fi manager. Each
 * test sets that state, places a widget through Launcher and reads the text and visibility of its
 * views. It then changes the state and reads them again, expecting a redraw from the broadcast
 * alone. Taps are checked by the action of the activity they start. The shared battery monitor is
 * reset in start before the app starts.
 */
package com.jalnezo.widget;

import static com.example.raccoon.dialogwidget.Launcher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.raccoon.dialogwidget.Launcher;
import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.sdk.AppWidgetCenter;
import com.jalnezo.widget.battery.BlockBatteryWidget;
import com.jalnezo.widget.battery.CardBatteryWidget;
import com.jalnezo.widget.quick.start.MultifunctionWidget;
import com.jalnezo.widget.system.panel.CardSystemPanelWidget;
import com.jalnezo.widget.system.panel.SystemPanel2Widget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.BatteryMonitor;

@RunWith(RobolectricTestRunner.class)
public class SystemWidgetsTest {
    private static final int CHARGING = BatteryManager.BATTERY_STATUS_CHARGING;
    private static final int DISCHARGING = BatteryManager.BATTERY_STATUS_DISCHARGING;

    @Before
    public void start() throws Exception {
        // The monitor lives as long as the process, and each test has a new application.
        BatteryMonitor.INSTANCE.initialized = false;
        // Listeners left over from earlier tests would point at widgets of a discarded
        // application, so both lists are emptied together with the flag before startApp.
        BatteryMonitor.INSTANCE.listeners.clear();
        BatteryMonitor.INSTANCE.pluggedListeners.clear();
        // The data directory reports 1,000,000 blocks with 250,000 free and available. With
        // Robolectric's default 4096-byte block, that is the 250000 * 4096 bytes shown as
        // available and 75 percent used for the storage bar.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000000, 250000, 250000);
        Launcher.startApp();
    }

    /** The device's sticky battery broadcast, sent again on each change. */
    private static void battery(int level, int status, int plugged) {
        // Temperature 315 is in tenths of a degree and voltage 4200 in millivolts, which the block
        // widget shows as 31.5℃ and 4.2V.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_STATUS, status)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        // Idling delivers the broadcast to every registered receiver, so callers can assert right
        // after this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int visibility(int id, int viewId) throws Exception {
        return Launcher.widgetView(id).findViewById(viewId).getVisibility();
    }

    /** Taps viewId and gives the action of the screen it opened. */
    private static String tap(int id, int viewId) throws Exception {
        Launcher.click(id, viewId);
        // Suits only taps that start their activity directly; the next started activity is read
        // and consumed, so each tap is checked once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction();
    }

    @Test
    public void blockShowsBatteryBroadcastAndRedrawsOnChange() throws Exception {
        // The level is sent before placing so the first draw already has it; the later broadcast
        // at 41 must redraw with no further call.
        battery(42, DISCHARGING, 0);
        int id = Launcher.placeWidget(BlockBatteryWidget.class, "{}");
        assertEquals("42", text(id, R.id.battery_num_tv));
        // Health is appended as its raw integer constant rather than a label.
        assertEquals("31.5℃/4.2V/" + BatteryManager.BATTERY_HEALTH_GOOD, text(id, R.id.battery_info_tv));
        battery(41, DISCHARGING, 0);
        assertEquals("41", text(id, R.id.battery_num_tv));
    }

    @Test
    public void cardShowsBoltOnlyWhileCharging() throws Exception {
        // Charging over USB shows the bolt; the later discharging broadcast with no plug hides it
        // again.
        battery(15, CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        int id = Launcher.placeWidget(CardBatteryWidget.class, "{}");
        assertEquals("15", text(id, R.id.battery_num_tv));
        assertEquals(View.VISIBLE, visibility(id, R.id.bolt_img));
        battery(60, DISCHARGING, 0);
        assertEquals("60", text(id, R.id.battery_num_tv));
        assertEquals(View.GONE, visibility(id, R.id.bolt_img));
    }

    @Test
    public void cardPanelShowsBatteryStorageAndTextAndOpensSettings() throws Exception {
        battery(50, CHARGING, BatteryManager.BATTERY_PLUGGED_AC);
        // text_content from the config is shown as given in custom_tv.
        int id = Launcher.placeWidget(CardSystemPanelWidget.class, "{\"text_content\":\"我的手机\"}");
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("50%", text(id, R.id.battery_num_tv));
        // Formatted with the same Formatter and context, so the expected text follows the test
        // locale's units.
        assertEquals(Formatter.formatFileSize(app, 250000L * 4096), text(id, R.id.storage_available_size_tv));
        assertEquals("我的手机", text(id, R.id.custom_tv));
        battery(49, DISCHARGING, 0);
        assertEquals("49%", text(id, R.id.battery_num_tv));
        // The flight-mode and battery areas each open their own system settings screen.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, tap(id, R.id.fly_layout));
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, tap(id, R.id.battery_layout));
    }

    @Test
    public void panel2ShowsBatteryAndStorageBarsAndLetsGoOfTheMonitor() throws Exception {
        battery(30, CHARGING, BatteryManager.BATTERY_PLUGGED_USB);
        int id = Launcher.placeWidget(SystemPanel2Widget.class, "{}");
        assertEquals("30%", text(id, R.id.battery_num_tv));
        // The battery bar takes the level directly as its progress, so 30 percent reads 30.
        assertEquals(30, ((ProgressBar) Launcher.widgetView(id).findViewById(R.id.battery_progress)).getProgress());
        assertEquals(75, ((ProgressBar) Launcher.widgetView(id).findViewById(R.id.storage_progress)).getProgress());
        assertEquals(View.VISIBLE, visibility(id, R.id.battery_charge_img));
        battery(31, DISCHARGING, 0);
        assertEquals("31%", text(id, R.id.battery_num_tv));
        assertEquals(View.GONE, visibility(id, R.id.battery_charge_img));
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, tap(id, R.id.storage_layout));
        // Removed from the home screen, the panel no longer hears the monitor.
        AppWidgetCenter.INSTANCE.widgetFor(id).onDetach();
        // start emptied this list, so an empty list after onDetach proves the panel removed its
        // own listener.
        assertTrue(BatteryMonitor.INSTANCE.pluggedListeners.isEmpty());
    }

    @Test
    public void multifunctionShowsWifiAndBluetoothStateAndOpensSettings() throws Exception {
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        // Wi-Fi was switched on before placing so its title reads on; Bluetooth was never enabled,
        // so its title reads off.
        int id = Launcher.placeWidget(MultifunctionWidget.class, "{}");
        assertEquals("WLAN 开", text(id, R.id.wifi_title_tv));
        assertEquals("蓝牙 关", text(id, R.id.bluetooth_title_tv));
        // The Wi-Fi and brightness areas open the Wi-Fi and display settings screens.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, tap(id, R.id.wifi_click_layout));
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, tap(id, R.id.brightness_click_layout));
    }
}
