// Stand-in for yqritc's android-scalableimageview (not served here): the members the app calls.
package com.yqritc.scalableimageview;

import android.content.Context;
import android.widget.ImageView;

public class ScalableImageView extends ImageView {
    public ScalableImageView(Context context) {
        super(context);
    }

    public void setScalableType(ScalableType type) {
        setScaleType(type.scaleType);
    }
}
