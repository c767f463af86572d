package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the widgets' broadcast receivers with the application, such as the date and time
 * ticks that only reach receivers registered at run time.
 */
public final class BroadcastHub {
    public static final BroadcastHub INSTANCE = new BroadcastHub();

    public interface Receiver {
        void onReceive(Context context, Intent intent);
    }

    private final Map<Receiver, BroadcastReceiver> registered = new HashMap<>();

    public void register(IntentFilter filter, Receiver receiver) {
        BroadcastReceiver platform = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver.onReceive(context, intent);
            }
        };
        registered.put(receiver, platform);
        UsageStatsUtils.getAppContext().registerReceiver(platform, filter);
    }

    public void unregister(Receiver receiver) {
        BroadcastReceiver platform = registered.remove(receiver);
        if (platform != null) {
            UsageStatsUtils.getAppContext().unregisterReceiver(platform);
        }
    }
}
