/*
 * Turns an array of ids into a list of quick start items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick start items of a list of ids.
 */
public final class ItemParser {
    public static List<QuickStartItem> parse(String[] ids) {
        // The ArrayList copy is always mutable, whatever kind of list fromIds returns.
        return new ArrayList<>(QuickItemLists.fromIds(ids));
    }
}
