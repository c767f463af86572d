// Stand-in for Android-ScalableImageView (com.yqritc:android-scalableimageview, not served here):
// an ImageView that crops its picture to fill it, centred or from the top.
package com.yqritc.scalableimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ScalableImageView extends ImageView {
    private ScalableType type = ScalableType.CENTER_CROP;

    public ScalableImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void setScalableType(ScalableType type) {
        this.type = type;
        requestLayout();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float dw = drawable.getIntrinsicWidth();
            float dh = drawable.getIntrinsicHeight();
            float scale = Math.max((r - l) / dw, (b - t) / dh);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(((r - l) - dw * scale) / 2, type == ScalableType.CENTER_TOP_CROP ? 0 : ((b - t) - dh * scale) / 2);
            setImageMatrix(matrix);
        }
        return changed;
    }
}
