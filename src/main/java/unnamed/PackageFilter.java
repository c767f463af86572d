/*
 * Splits the comma-separated packages setting into a list. Both methods read the same key and
 * return equal lists.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Reads the chosen apps setting: package names, in the chosen order.
 */
public final class PackageFilter {
    public static List<String> get(ThemeConfig config) {
        // Arrays.asList returns a fixed-size list, so callers cannot add or remove entries. Empty
        // text gives an empty list, because TextUtils.split returns no pieces for it.
        return Arrays.asList(TextUtils.split(StyleKeys.getString(config, StyleKeys.PACKAGES, ""), ","));
    }

    public static List<String> getAllowedPackages(ThemeConfig config) {
        return Arrays.asList(TextUtils.split(StyleKeys.getString(config, StyleKeys.PACKAGES, ""), ","));
    }
}
