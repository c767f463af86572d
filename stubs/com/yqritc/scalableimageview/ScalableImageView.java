// Stand-in for yqritc's android-scalableimageview (not served here): an ImageView scaled by a
// ScalableType.
package com.yqritc.scalableimageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ScalableImageView extends ImageView {
    private ScalableType type = ScalableType.CENTER_CROP;

    /**
     * Only this constructor exists here; the library's view also has AttributeSet constructors, so
     * it can be inflated from XML.
     */
    public ScalableImageView(Context context) {
        super(context);
    }

    public void setScalableType(ScalableType type) {
        this.type = type;
        setScaleType(type == ScalableType.FIT_CENTER ? ScaleType.FIT_CENTER
                : type == ScalableType.CENTER_CROP ? ScaleType.CENTER_CROP : ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        Drawable drawable = getDrawable();
        if (type == ScalableType.CENTER_TOP_CROP && drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            float scale = Math.max((r - l) / (float) drawable.getIntrinsicWidth(), (b - t) / (float) drawable.getIntrinsicHeight());
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            matrix.postTranslate(((r - l) - drawable.getIntrinsicWidth() * scale) / 2, 0);
            setImageMatrix(matrix);
        }
        return changed;
    }
}
