/*
 * Glide transformation that blurs a bitmap in two separable passes over an ARGB pixel array. Each
 * pass averages every channel over a sliding window of 2·radius+1 pixels. The result goes into a
 * new ARGB_8888 bitmap the size of the input, and the radius is part of the disk cache key.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs a picture with a box blur of radius px (across, then down).
 */
public class BlurTransformation extends BitmapTransformation {
    /**
     * Must be zero or more. A radius of 0 copies the picture. A negative radius leaves count at 0,
     * and the division throws ArithmeticException.
     */
    private final int radius;

    public BlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth();
        int h = toTransform.getHeight();
        int[] pixels = new int[w * h];
        toTransform.getPixels(pixels, 0, w, 0, 0, w, h);
        // The first pass runs along rows (n = w, lines = h, step 1, line stride w). The second
        // runs along columns of that output (n = h, lines = w, step w, line stride 1).
        pixels = blur(blur(pixels, w, h, 1, w), h, w, w, 1);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** Averages each pixel with its neighbours within radius along lines of length n (step apart), lines lineStep apart. */
    private int[] blur(int[] in, int n, int lines, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < n; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, so border pixels average fewer values:
                // radius 2 at i = 0 takes k = 0..2, which is three pixels.
                for (int k = Math.max(0, i - radius); k <= Math.min(n - 1, i + radius); k++) {
                    int c = in[line * lineStep + k * step];
                    // >>> keeps the alpha byte unsigned, where >> would sign-extend it to a
                    // negative number.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    count++;
                }
                // Integer division truncates each mean. Each channel stays within 0..255, so the
                // shifted values never overlap.
                out[line * lineStep + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | b / count;
            }
        }
        return out;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Different radii give different keys, so their blurred results are cached separately.
        messageDigest.update(("BlurTransformation" + radius).getBytes(StandardCharsets.UTF_8));
    }
}
