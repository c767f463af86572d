package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The app's in-memory bitmaps by key, the most recently used kept.
 */
public final class ImageCache {
    public static final LruCache<String, Bitmap> cache = new LruCache<>(16);
}
