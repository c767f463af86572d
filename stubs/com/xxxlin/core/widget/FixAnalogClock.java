// Stand-in for the outside com.xxxlin.core library's analog clock view: the platform's AnalogClock.
package com.xxxlin.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AnalogClock;

public class FixAnalogClock extends AnalogClock {
    public FixAnalogClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
