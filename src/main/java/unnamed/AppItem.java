/*
 * Holds one app's label, package name and icon bitmap in final fields set by the constructor, with
 * no checks.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * An app as the app folder shows it.
 */
public class AppItem {
    public final String title;
    public final String packageName;
    public final Bitmap icon;

    public AppItem(String title, String packageName, Bitmap icon) {
        this.title = title;
        this.packageName = packageName;
        this.icon = icon;
    }
}
