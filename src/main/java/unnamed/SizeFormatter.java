/*
 * Formats bytes with Android's Formatter.formatFileSize, using the app context from
 * UsageStatsUtils, so the units and decimal marks follow the device locale.
 */
package unnamed;

import android.text.format.Formatter;

import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

/**
 * A byte count as the system writes it ("1.02 GB").
 */
public final class SizeFormatter {
    public static String format(long bytes) {
        return Formatter.formatFileSize(UsageStatsUtils.getAppContext(), bytes);
    }
}
