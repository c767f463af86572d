/*
 * Shares MMKV's default instance, which is fetched when the class loads, so MMKV has to be
 * initialized before then.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The app's small key-value store.
 */
public final class Prefs {
    public static final MMKV mmkv = MMKV.defaultMMKV();
}
