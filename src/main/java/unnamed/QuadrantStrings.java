/*
 * Looks up each quadrant's title in the settings, falling back to the entry at the same index of
 * the quadrant_titles string array.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

/**
 * Reads the titles of the four quadrants, by default the app's own.
 */
public final class QuadrantStrings {
    private static String title(ThemeConfig config, int quadrant) {
        // The array needs at least four entries, or getTitle3 fails.
        String def = UsageStatsUtils.getAppContext().getResources().getStringArray(R.array.quadrant_titles)[quadrant];
        // The key is QUADRANT_TITLE with the index appended; e.g. quadrant 2 reads QUADRANT_TITLE
        // + "2".
        return StyleKeys.getString(config, StyleKeys.QUADRANT_TITLE + quadrant, def);
    }

    public static String getTitle0(ThemeConfig config) {
        return title(config, 0);
    }

    public static String getTitle1(ThemeConfig config) {
        return title(config, 1);
    }

    public static String getTitle2(ThemeConfig config) {
        return title(config, 2);
    }

    public static String getTitle3(ThemeConfig config) {
        return title(config, 3);
    }
}
