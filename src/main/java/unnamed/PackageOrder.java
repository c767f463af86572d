/*
 * Compares apps by the position of their package names in a given order list.
 */
package unnamed;

import android.content.pm.ResolveInfo;

import java.util.Comparator;
import java.util.List;

/**
 * Orders apps as their packages stand in a list.
 */
public class PackageOrder implements Comparator<ResolveInfo> {
    private final List<String> order;

    public PackageOrder(List<String> order) {
        this.order = order;
    }

    @Override
    public int compare(ResolveInfo a, ResolveInfo b) {
        // A package missing from the list gets index -1, so it sorts before every listed package.
        return Integer.compare(order.indexOf(a.activityInfo.packageName), order.indexOf(b.activityInfo.packageName));
    }
}
