package com.jalnezo.comm.widget.global.utils;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;

import com.jalnezo.comm.widget.global.app.BaseApp;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.AbstractWidget;
import unnamed.IntentLauncher;
import unnamed.WidgetInfo;

/**
 * Static helpers of the app.
 */
public class UsageStatsUtils {

    /** The application's context. */
    public static Context getAppContext() {
        return BaseApp.instance;
    }

    /** The MD5 of bytes, in hex: a short key for caches. */
    public static String hashKey(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The placed widget's size in px as the home screen gives it; 0 where it gives none. */
    public static Point getWidgetSize(int systemWidgetId) {
        Context context = getAppContext();
        Bundle options = AppWidgetManager.getInstance(context).getAppWidgetOptions(systemWidgetId);
        return new Point(IntentLauncher.dpToPx(context, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)),
                IntentLauncher.dpToPx(context, options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)));
    }

    /** The size in px of the widget's cells on a home screen. */
    public static Point getDefaultSize(AbstractWidget widget, Context context) {
        WidgetInfo info = new WidgetInfo(widget.getClass());
        return new Point(IntentLauncher.dpToPx(context, 70 * info.cellWidth() - 30),
                IntentLauncher.dpToPx(context, 70 * info.cellHeight() - 30));
    }
}
