// Stand-in for yqritc's android-scalableimageview (not served): the scale types the app uses.
package com.yqritc.scalableimageview;

public enum ScalableType {
    FIT_CENTER, CENTER_CROP
}
