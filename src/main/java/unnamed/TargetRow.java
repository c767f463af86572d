/*
 * Caches a goal's done count and its percent; call refresh after setting item and after each
 * change to it.
 */
package unnamed;

import com.jalnezo.widget.target.db.entities.TargetItem;

/**
 * A goal as its row shows it: how much is done and what percent of the goal that is.
 */
public class TargetRow {
    public TargetItem item;
    public int current;
    public int percent;

    /** Reads current and percent from the item. */
    public void refresh() {
        current = item.currentNum;
        // Integer division truncates, so 7 done of 9 gives 77. A target of 0 or less gives 0
        // instead of a division.
        percent = item.targetNum > 0 ? current * 100 / item.targetNum : 0;
    }
}
