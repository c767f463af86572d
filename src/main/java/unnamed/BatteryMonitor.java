/*
 * Tracks battery state in one shared BatteryInfo and starts only on first use, not at init. Adding
 * a listener or reading the info runs initBatteryInfo. It reads capacity and status from
 * BatteryManager, registers a receiver for battery-change broadcasts and applies the returned
 * snapshot silently. Each later broadcast rewrites the same BatteryInfo in place and calls every
 * general listener. Plugged listeners run only when the level or plug source moved.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;
import com.xxxlin.core.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 电池监听，用于监听电池状态。
 */
public class BatteryMonitor extends BaseMonitor {
    public static final BatteryMonitor INSTANCE = new BatteryMonitor();
    /**
     * Set only after the receiver is registered; volatile so a read on another thread sees the
     * change.
     */
    public volatile boolean initialized = false;

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                updateFromIntent(intent, true);
            }
        }
    };

    /**
     * Fields are overwritten in place, so any caller holding this object sees later updates.
     */
    public final BatteryInfo batteryInfo = new BatteryInfo();
    public final List<ValueListener<BatteryInfo>> listeners = new ArrayList<>();
    public final List<ValueListener<BatteryInfo>> pluggedListeners = new ArrayList<>();

    @Override
    public void init(Context application) {
        // 初始化的时候不加载，用到时再加载
    }


    /**
     * Initialising first makes sure the receiver is registered, so the new listener gets future
     * broadcasts.
     */
    public void addListener(ValueListener<BatteryInfo> consumer) {
        initBatteryInfo();
        listeners.add(consumer);
    }

    public void addPluggedListener(ValueListener<BatteryInfo> consumer) {
        initBatteryInfo();
        pluggedListeners.add(consumer);
    }

    public BatteryInfo getBatteryInfo() {
        // Before init, the work is posted to the main handler, so the object returned now may
        // still hold default values.
        if (!initialized) {
            BaseApplication.handler.post(this::initBatteryInfo);
        }
        return batteryInfo;
    }

    public final void initBatteryInfo() {
        if (initialized) return;
        Context application = UsageStatsUtils.getAppContext();
        try {
            BatteryManager batteryManager = (BatteryManager) application.getSystemService(Context.BATTERY_SERVICE);
            // 剩余容量 % (API 21)。
            batteryInfo.level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);

            // 读取电量计数器、瞬时电流和平均电流，结果未使用
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE);

            // BATTERY_PROPERTY_STATUS exists only from API 26; older devices get status from the
            // broadcast applied below.
            if (Build.VERSION.SDK_INT >= 26) {
                batteryInfo.status = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
            }

        } catch (Exception e) {
            // A failed property read is only logged; receiver registration still goes ahead.
            Logger.log("get battery capacity error " + e.getMessage());
        }
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // For this sticky broadcast, registerReceiver returns the latest battery intent at once,
        // or null.
        Intent batteryStatus = application.registerReceiver(batteryReceiver, intentFilter);
        if (batteryStatus != null) {
            // notify is false, so the first snapshot fills the fields without calling any
            // listener.
            updateFromIntent(batteryStatus, false);
        }
        initialized = true;
    }

    public void updateFromIntent(Intent batteryStatus, boolean notify) {
        // 记住上次的电量和充电状态
        int lastLevel = batteryInfo.level;
        int lastPlugged = batteryInfo.plugged;

        // 状态，2表示正在充电，5表示充满，3或4表示放电
        batteryInfo.technology = batteryStatus.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        // Missing extras fall back to 0, to BATTERY_STATUS_UNKNOWN for status and to -1 for
        // plugged.
        batteryInfo.level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        batteryInfo.voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        batteryInfo.temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        batteryInfo.health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        batteryInfo.status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        batteryInfo.plugged = batteryStatus.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);


        if (notify) {
            for (ValueListener<BatteryInfo> listener : listeners) {
                listener.onChanged(batteryInfo);
            }
            // Example: level stays 80 while plugged goes from 0 to BATTERY_PLUGGED_AC, so both
            // lists fire; if only the temperature changes, only the general listeners run.
            if (lastLevel != batteryInfo.level || lastPlugged != batteryInfo.plugged) {
                // 电量或充电方式发生变化
                for (ValueListener<BatteryInfo> listener : pluggedListeners) {
                    listener.onChanged(batteryInfo);
                }
            }
        }
    }

}
