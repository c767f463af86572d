/*
 * Helpers for the game note widgets: duration formatting, handed to DisplayUtils, and synchronous
 * image loading through Glide.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

/**
 * The game notes' durations and pictures.
 */
public final class MihoyoUtils {
    public static String formatTime(long ms) {
        return DisplayUtils.formatDuration(ms);
    }

    /** The picture at url, loaded while the caller waits (a widget's worker thread); null if it fails. */
    public static Bitmap loadImage(String url) {
        try {
            // submit().get() blocks until Glide finishes. On the main thread Glide rejects the
            // call, and the catch below then returns null.
            return Glide.with(UsageStatsUtils.getAppContext()).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            // Any failure, including interruption, is logged together with the url and becomes
            // null.
            Logger.error("loadImage " + url + " " + e);
            return null;
        }
    }
}
