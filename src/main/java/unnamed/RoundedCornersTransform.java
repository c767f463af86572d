/*
 * Rounds the corners with Glide's TransformationUtils and tells instances apart by radius alone,
 * in equals, hashCode and the disk cache key, so two instances with the same radius share cached
 * results.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds a bitmap's corners by radius px; 0 leaves them square.
 */
public class RoundedCornersTransform extends BitmapTransformation {
    private final int radius;

    public RoundedCornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // A zero or negative radius returns the input bitmap itself.
        return radius > 0 ? TransformationUtils.roundedCorners(pool, toTransform, radius) : toTransform;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform && ((RoundedCornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return RoundedCornersTransform.class.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius as four big-endian bytes, then the class name; e.g. radius 8 adds the bytes
        // 00 00 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
        messageDigest.update(RoundedCornersTransform.class.getName().getBytes());
    }
}
