/*
 * Adds nothing to QuickStartItem; unparcelling one through CREATOR yields a plain QuickStartItem.
 */
package unnamed;

/**
 * QuickStartItem under the name the list quick start widget uses.
 */
public class QuickItem extends QuickStartItem {
    public QuickItem(String id, String name, int icon, String packageName, String uri) {
        super(id, name, icon, packageName, uri);
    }
}
