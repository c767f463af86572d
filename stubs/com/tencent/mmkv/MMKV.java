// Stand-in for Tencent MMKV (its native library does not run on this host): the members the app
// calls, kept in the app's SharedPreferences.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import com.xxxlin.core.BaseApplication;

public class MMKV {
    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static MMKV defaultMMKV() {
        // Needs no MMKV.initialize call first, unlike MMKV, which throws without it.
        return new MMKV(BaseApplication.app.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
    }

    public String decodeString(String key) {
        return preferences.getString(key, null);
    }

    public boolean encode(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }
}
