// Stand-in for yqritc's android-scalableimageview (not served here): the scale types the app uses.
package com.yqritc.scalableimageview;

import android.widget.ImageView;

public enum ScalableType {
    FIT_CENTER(ImageView.ScaleType.FIT_CENTER),
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP);

    final ImageView.ScaleType scaleType;

    ScalableType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
