package com.jalnezo.comm.widget.global.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.jalnezo.comm.widget.global.app.BaseApp;

/**
 * Static helpers of the app.
 */
public class UsageStatsUtils {

    /** The application's context. */
    public static Context getAppContext() {
        return BaseApp.instance;
    }

    /** A copy of icon with a notification dot at its top right. */
    public static Bitmap decorateIcon(Bitmap icon) {
        Bitmap badged = icon.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        float radius = badged.getWidth() / 8f;
        new Canvas(badged).drawCircle(badged.getWidth() - radius, radius, radius, paint);
        return badged;
    }
}
