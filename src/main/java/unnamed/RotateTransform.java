/*
 * Rotates the bitmap through a matrix pivoted at its centre and returns a new, filtered bitmap
 * sized to the rotated bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that turns the bitmap by degrees about its centre.
 */
public class RotateTransform extends BitmapTransformation {
    private final float degrees;

    public RotateTransform(float degrees) {
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees, toTransform.getWidth() / 2f, toTransform.getHeight() / 2f);
        // createBitmap grows the result to fit the rotated image; e.g. a 100x50 bitmap at 90
        // degrees comes out 50x100.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key joins the class name and the angle; e.g. 90f gives
        // "unnamed.RotateTransform90.0", so each angle is cached on its own.
        messageDigest.update(("unnamed.RotateTransform" + degrees).getBytes(StandardCharsets.UTF_8));
    }
}
