/*
 * Wraps each Receiver in a BroadcastReceiver of its own registered on the application context, and
 * keeps the pair in a map so the same Receiver object can later be unregistered. The one shared
 * instance holds that map, so every caller registers and unregisters through it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's broadcast receivers of widgets: each is registered with the application for its
 * filter until it is unregistered.
 */
public class ReceiverRegistry {
    public static final ReceiverRegistry instance = new ReceiverRegistry();

    public interface Receiver {
        void onReceive(Context context, Intent intent);
    }

    public interface Callback extends Receiver {
    }

    public interface Listener extends Receiver {
    }

    /**
     * Keyed by the Receiver object itself; each key has at most one live BroadcastReceiver.
     */
    private final Map<Receiver, BroadcastReceiver> registered = new HashMap<>();

    public void register(IntentFilter filter, Receiver receiver) {
        // Drops an earlier registration of the same receiver first, so registering again replaces
        // its filter instead of delivering each broadcast twice.
        unregister(receiver);
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver.onReceive(context, intent);
            }
        };
        registered.put(receiver, broadcastReceiver);
        UsageStatsUtils.getAppContext().registerReceiver(broadcastReceiver, filter);
    }

    public void unregister(Receiver receiver) {
        BroadcastReceiver broadcastReceiver = registered.remove(receiver);
        // A receiver never registered, or already removed, is ignored.
        if (broadcastReceiver != null) {
            UsageStatsUtils.getAppContext().unregisterReceiver(broadcastReceiver);
        }
    }
}
