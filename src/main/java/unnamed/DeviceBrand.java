/*
 * Reads the maker once, when the class loads, and matches brands by substring.
 */
package unnamed;

import android.os.Build;

import java.util.Locale;

/**
 * The device's maker, in lower case.
 */
public final class DeviceBrand {
    /**
     * Locale.ROOT keeps the lower-casing independent of the user's language, which matters for
     * letters such as the Turkish dotless i.
     */
    public static final String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ROOT);

    public static boolean isXiaomi() {
        return manufacturer.contains("xiaomi");
    }

    public static boolean isHuawei() {
        return manufacturer.contains("huawei");
    }
}
