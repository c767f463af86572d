/*
 * Keeps lists of entries per key as Gson JSON strings in a private preferences file. The
 * constructor reads the entry type from the subclass's generic superclass, and every read and
 * write uses that list type. put reloads the whole list, swaps in or appends the entry, and writes
 * the list back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Lists of entries kept as JSON in the prefs file name, one list per key (a widget's serial id).
 * Made as an anonymous subclass, which gives the entry type.
 */
public abstract class DataStore<T extends DataStore.Entry<K>, K> {
    public interface Entry<K> {
        K getId();
    }

    public final String name;
    private final Type listType;

    public DataStore(String name) {
        this.name = name;
        // Needs a subclass with a concrete type argument. Without one, getGenericSuperclass gives
        // no ParameterizedType and the cast fails.
        Type entry = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        listType = TypeToken.getParameterized(List.class, entry).getType();
    }

    private SharedPreferences preferences() {
        return UsageStatsUtils.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /** The entries under key, in the order they were saved; a new list each call. */
    public List<T> load(String key) {
        String json = preferences().getString(key, null);
        return json == null ? new ArrayList<>() : new Gson().fromJson(json, listType);
    }

    /** The entry of id under key, or null. */
    public T get(String key, K id) {
        // Scans a fresh load in order, so the first match wins. A null id matches entries whose id
        // is null.
        for (T item : load(key)) {
            if (Objects.equals(item.getId(), id)) {
                return item;
            }
        }
        return null;
    }

    /** Saves entry under key in place of the one with its id. */
    public void put(String key, T entry) {
        List<T> list = load(key);
        // Every entry that shares the id becomes entry.
        list.replaceAll(item -> Objects.equals(item.getId(), entry.getId()) ? entry : item);
        // contains is true after a replacement, since entry itself is now in the list; otherwise
        // entry is appended.
        if (!list.contains(entry)) {
            list.add(entry);
        }
        // apply() updates the in-memory preferences at once, so a following load sees the new
        // list.
        preferences().edit().putString(key, new Gson().toJson(list)).apply();
    }
}
