/*
 * Converts dp to px, percent-encodes text and formats durations in Chinese units.
 */
package unnamed;

import android.net.Uri;
import android.content.Context;

/**
 * Converts dp to px.
 */
public final class DisplayUtils {
    public static int dp2px(Context context, float dp) {
        return IntentLauncher.dpToPx(context, dp);
    }

    public static float dpToPx(Context context, int dp) {
        return IntentLauncher.dpToPx(context, dp);
    }

    public static String encodeUrl(String url) {
        return Uri.encode(url);
    }

    /** A duration of ms as days, hours and minutes ("1天2时3分", "2时3分", "3分"). */
    public static String formatDuration(long ms) {
        // Seconds are truncated. For example, 93780000 ms is 1563 minutes: 1 day, 26 % 24 = 2
        // hours and 3 minutes, giving "1天2时3分".
        long minutes = ms / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        // Hours always appear once days do, so a day and five minutes reads "1天0时5分".
        return (days > 0 ? days + "天" : "") + (days > 0 || hours > 0 ? hours + "时" : "") + minutes % 60 + "分";
    }
}
