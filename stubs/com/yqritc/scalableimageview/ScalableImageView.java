// Stand-in for yqritc's android-scalableimageview (not served): an ImageView scaled by ScalableType.
package com.yqritc.scalableimageview;

import android.content.Context;
import android.widget.ImageView;

public class ScalableImageView extends ImageView {
    public ScalableImageView(Context context) {
        super(context);
    }

    public void setScalableType(ScalableType type) {
        setScaleType(type == ScalableType.CENTER_CROP ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
    }
}
