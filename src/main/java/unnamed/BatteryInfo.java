/*
 * Holds battery values in public fields that are written from outside, plus two checks derived
 * from them.
 */
package unnamed;

import android.os.BatteryManager;

import java.text.DecimalFormat;

/**
 * The battery's state as the last ACTION_BATTERY_CHANGED broadcast gave it (BatteryManager's
 * extras: level in percent, temperature in tenths of a degree, voltage in millivolts).
 */
public class BatteryInfo {
    /** One decimal at most: 31.5, 4.2. */
    public static final DecimalFormat FORMAT = new DecimalFormat("0.#");

    public int level;
    public int voltage;
    /**
     * Stored in tenths of a degree. Divided by 10 and formatted with FORMAT, 315 gives "31.5" and
     * 300 gives "30", since "0.#" drops a zero decimal.
     */
    public int temperature;
    public int status;
    /**
     * A bitmask of BatteryManager.BATTERY_PLUGGED_* values, where 0 means the device runs on
     * battery.
     */
    public int plugged;
    public int health;
    public String technology;

    /** Charging or full: BatteryManager's status 2 or 5. */
    public boolean isCharging() {
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** On a charger (AC, USB, wireless or dock). */
    public boolean isPlugged() {
        // Any positive value counts, so a combination of plug types still reads as plugged.
        return plugged > 0;
    }
}
