package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One placed widget's own scratch state, kept in its prefs file.
 */
public class WidgetPrefs {
    public final SharedPreferences preferences;

    public WidgetPrefs(Context context, String serialId) {
        preferences = context.getSharedPreferences("widget_" + serialId, Context.MODE_PRIVATE);
    }

    public int getInt(String key, int def) {
        return preferences.getInt(key, def);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
