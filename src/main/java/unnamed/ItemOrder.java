/*
 * Sorts clipboard items by creation time, from the largest value (newest) to the smallest.
 */
package unnamed;

import com.jalnezo.widget.clipboard.data.ClipboardItem;

import java.util.Comparator;

/**
 * The order of clipboard entries: newest first.
 */
public final class ItemOrder {
    /**
     * Passing b before a gives descending order, and Long.compare avoids overflow from subtracting
     * the values.
     */
    public static final Comparator<ClipboardItem> comparator =
            (a, b) -> Long.compare(b.getCreateTime(), a.getCreateTime());
}
