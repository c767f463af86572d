/*
 * Builds the danmaku list from a string array resource, read through the app context.
 */
package unnamed;

import com.example.raccoon.dialogwidget.R;
import com.jalnezo.comm.widget.global.utils.UsageStatsUtils;

import java.util.ArrayList;

/**
 * The purchase screen's danmaku lines (res/values/arrays_6.xml).
 */
public final class DanMuData {
    public static ArrayList<DanMuItem> createItems() {
        // Makes a new list on each call, one item per string, in the array's order.
        ArrayList<DanMuItem> items = new ArrayList<>();
        for (String text : UsageStatsUtils.getAppContext().getResources().getStringArray(R.array.danmu_items)) {
            items.add(new DanMuItem(text));
        }
        return items;
    }
}
