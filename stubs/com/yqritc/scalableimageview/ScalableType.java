// Stand-in for Android-ScalableImageView's scale types (com.yqritc:android-scalableimageview, not
// served here): the ones the app uses.
package com.yqritc.scalableimageview;

public enum ScalableType {
    CENTER_CROP,
    CENTER_TOP_CROP
}
