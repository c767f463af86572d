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

    public long getLong(String key, long def) {
        return preferences.getLong(key, def);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String def) {
        return preferences.getString(key, def);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
