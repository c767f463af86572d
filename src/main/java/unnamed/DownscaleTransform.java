/*
 * A Glide transformation that shrinks a bitmap by one factor for both sides and never enlarges it.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Scales a picture down so that its longer side is at most max px (a small copy to read colours from).
 */
public class DownscaleTransform extends BitmapTransformation {
    private final int max;

    public DownscaleTransform(int max) {
        this.max = max;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // For example, max 100 on a 4000x3000 picture gives scale 0.025 and a 100x75 result, while
        // a 50x40 picture keeps scale 1.
        float scale = Math.min(1f, (float) max / Math.max(toTransform.getWidth(), toTransform.getHeight()));
        // Math.max(1, ...) keeps a side from rounding to 0: 10000x20 at max 100 gives 100x1.
        return Bitmap.createScaledBitmap(toTransform, Math.max(1, Math.round(toTransform.getWidth() * scale)),
                Math.max(1, Math.round(toTransform.getHeight() * scale)), true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // max is part of the key, so results for different limits are cached apart.
        messageDigest.update(("DownscaleTransform" + max).getBytes(StandardCharsets.UTF_8));
    }
}
