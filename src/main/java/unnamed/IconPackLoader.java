/*
 * Maps apps to icon drawables, preferring an installed icon pack. If a pack is named, its
 * appfilter XML is first parsed into a map from component string to drawable name. Then each app's
 * component string is looked up in that map, taking the pack's drawable when found and the app's
 * own icon otherwise. IconEntry turns a drawable into a Bitmap when asked.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads apps' icons, from an installed icon pack where its appfilter (res/xml/appfilter.xml:
 * component "ComponentInfo{package/activity}" to drawable name) names the app, else the app's own.
 */
public class IconPackLoader {
    private final Context context;

    public IconPackLoader(Context context) {
        this.context = context;
    }

    /** The icons of apps by package name; iconPack is the pack's package name, or null. */
    public Map<String, IconEntry> load(String iconPack, Iterable<ResolveInfo> apps) {
        PackageManager manager = context.getPackageManager();
        Resources pack = null;
        Map<String, String> filter = new HashMap<>();
        // A null or empty iconPack skips the pack, so every app gets its own icon.
        if (!TextUtils.isEmpty(iconPack)) {
            try {
                pack = manager.getResourcesForApplication(iconPack);
                // With no appfilter resource, getIdentifier returns 0 and getXml throws; the catch
                // below then leaves pack set and filter empty.
                XmlPullParser parser = pack.getXml(pack.getIdentifier("appfilter", "xml", iconPack));
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event == XmlPullParser.START_TAG && "item".equals(parser.getName())) {
                        // A component listed twice keeps its later drawable name; a missing
                        // attribute is stored as null.
                        filter.put(parser.getAttributeValue(null, "component"), parser.getAttributeValue(null, "drawable"));
                    }
                }
            } catch (Exception e) {
                Logger.logError("icon pack " + iconPack + ": " + e);
            }
        }
        Map<String, IconEntry> icons = new HashMap<>();
        for (ResolveInfo app : apps) {
            // Example: package "com.a" with activity "com.b.Main" gives
            // "ComponentInfo{com.a/com.b.Main}", the key form the appfilter uses.
            String component = "ComponentInfo{" + new ComponentName(app.activityInfo.packageName, app.activityInfo.name).flattenToString() + "}";
            // id stays 0 when there is no pack, the component has no entry, or the pack has no
            // drawable of that name; 0 selects the app's own icon.
            int id = pack == null || !filter.containsKey(component) ? 0 : pack.getIdentifier(filter.get(component), "drawable", iconPack);
            // Keys are application package names, so two activities of one app overwrite each
            // other and the later one in iteration wins.
            icons.put(app.activityInfo.applicationInfo.packageName, new IconEntry(id == 0 ? app.loadIcon(manager) : pack.getDrawable(id, null)));
        }
        return icons;
    }

    /** One app's icon. */
    public static class IconEntry {
        private final Drawable drawable;

        public IconEntry(Drawable drawable) {
            this.drawable = drawable;
        }

        /**
         * A BitmapDrawable hands back its own bitmap; any other drawable is drawn into a new one.
         */
        public Bitmap getBitmap() {
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            // Some drawables report -1 as intrinsic size and createBitmap rejects sizes below 1,
            // so each side is at least 1 px.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }
    }
}
