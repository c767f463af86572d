/*
 * Subclass of AppOrderComparator that adds nothing and passes the order list straight through.
 */
package unnamed;

import java.util.List;

/**
 * AppOrderComparator under the name the grid app folder uses.
 */
public class PackageOrderComparator extends AppOrderComparator {
    public PackageOrderComparator(List<String> order) {
        super(order);
    }
}
