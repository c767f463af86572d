/*
 * Works exactly like SizeFormatter.format: Formatter.formatFileSize with the app context from
 * UsageStatsUtils, so the units follow the locale.
 */
package unnamed;

import android.text.format.Formatter;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

/**
 * A byte count as the system writes it ("1.02 GB").
 */
public final class StorageFormatter {
    public static String formatSize(long bytes) {
        return Formatter.formatFileSize(UsageStatsUtils.getAppContext(), bytes);
    }
}
