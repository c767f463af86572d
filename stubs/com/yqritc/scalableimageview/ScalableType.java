// Stand-in for yqritc's android-scalableimageview (not served here): the scale types the app uses.
package com.yqritc.scalableimageview;

public enum ScalableType {
    FIT_CENTER,
    CENTER_CROP,
    /** Fills the view, cropping the picture's bottom. */
    CENTER_TOP_CROP
}
