// Stand-in for the outside com.xxxlin.core library's text clock view: the platform's TextClock.
package com.xxxlin.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextClock;

public class FixTextClock extends TextClock {
    public FixTextClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
