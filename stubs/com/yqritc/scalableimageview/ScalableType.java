// Stand-in for yqritc's android-scalableimageview (not served here): the scale types the app uses.
package com.yqritc.scalableimageview;

import android.widget.ImageView;

public enum ScalableType {
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP),
    /** Fills the view, cut at the bottom and both sides alike (drawn through a matrix). */
    CENTER_TOP_CROP(ImageView.ScaleType.MATRIX);

    final ImageView.ScaleType scaleType;

    ScalableType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }
}
