package unnamed;

/**
 * The battery's state as BatteryMonitor last read it.
 */
public class BatteryInfo {
    /** Percent charged. */
    public int level;
    /** A BatteryManager.BATTERY_STATUS_* value. */
    public int status;
    /** A BatteryManager.BATTERY_PLUGGED_* value, 0 on battery, -1 when unknown. */
    public int plugged;
    public String technology;
    public int voltage;
    public int temperature;
}
